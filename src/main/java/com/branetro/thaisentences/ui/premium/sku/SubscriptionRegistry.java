/*
 * Routes bind and purchase calls to the SubscriptionItem registered under the product's id. The
 * four plan handlers are created once in the constructor and all share one BillingHost.
 */
package com.branetro.thaisentences.ui.premium.sku;

import android.util.Log;

import com.branetro.thaisentences.billing.BillingHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionRegistry {
    private final Map<String, SubscriptionItem> handlers = new HashMap<>();

    public SubscriptionRegistry(BillingHost host) {
        handlers.put("premium_one_month", new OneMonthSubscription(host));
        handlers.put("premium_three_month", new ThreeMonthSubscription(host));
        handlers.put("premium_six_month", new SixMonthSubscription(host));
        handlers.put("premium_twelve_month", new TwelveMonthSubscription(host));
    }

    /**
     * Collects the ids whose handler reports the given sku type, logging each id checked. HashMap
     * iteration means the result order is not fixed. All four handlers here report "subs".
     */
    public final List<String> getProductIdsForType(String skuType) {
        List<String> result = new ArrayList<>();
        for (String productId : handlers.keySet()) {
            Log.d("MorganDelegate", productId);
            if (handlers.get(productId).getSkuType().equals(skuType))
                result.add(productId);
        }
        return result;
    }

    public void bind(ProductInfo productInfo, ProductViewHolder holder) {
        // The product id must be one of the four keys registered above. For any other id, get
        // returns null and this call throws NullPointerException.
        handlers.get(productInfo.getProductId()).bind(productInfo, holder);
    }

    public void purchase(ProductInfo productInfo) {
        // Has the same precondition as bind: an unregistered id throws instead of purchasing.
        handlers.get(productInfo.getProductId()).purchase(productInfo);
    }
}
