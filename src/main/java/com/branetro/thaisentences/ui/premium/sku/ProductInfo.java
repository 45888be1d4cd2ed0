/*
 * Holds the display and billing values of one store product. They are copied once in the
 * constructor and read through getters by the subscription items and the adapter.
 */
package com.branetro.thaisentences.ui.premium.sku;

import com.android.billingclient.api.B;

public class ProductInfo {
    private String productId;
    private String title;
    private String description;
    private String price;
    private long priceMicros;
    private String period;
    private String offerToken;
    private int index;
    private String accountId;

    /**
     * Each field is copied from one accessor of details. index is the caller's list index. The
     * developerPayload argument is kept as the account id passed to later purchase calls.
     */
    public ProductInfo(B details, int index, String developerPayload) {
        productId = details.e();
        title = details.g();
        description = details.b();
        price = details.d();
        priceMicros = details.c();
        period = details.f();
        offerToken = details.a();
        this.index = index;

        accountId = developerPayload;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    /**
     * SubscriptionAdapter skips binding when this is 0.
     */
    public int getIndex() {
        return index;
    }


    public String getProductId() {
        return productId;
    }

    public String getAccountId() {
        return accountId;
    }


    public String getPeriod() {
        return period;
    }
}
