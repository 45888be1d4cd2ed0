/*
 * Base class for the per-plan handlers. bind fills a row's title and description and a per-month
 * price line derived from the product's billing period. purchase launches a plain purchase through
 * the host's billing manager. Subclasses call super.bind first and then restyle the purchase
 * button. They override purchase to choose between a new purchase and a subscription change.
 */
package com.branetro.thaisentences.ui.premium.sku;

import android.view.View;

import com.branetro.thaisentences.billing.BillingHost;

import java.text.DecimalFormat;
import java.util.Currency;

public abstract class SubscriptionItem {
    protected final BillingHost host;

    public SubscriptionItem(BillingHost host) {
        this.host = host;
    }

    public void bind(ProductInfo productInfo, ProductViewHolder holder) {
        holder.titleView.setText(getPeriodLabel(productInfo.getPeriod()));
        holder.descriptionView.setText(productInfo.getDescription());

        // Show or hide period text
        if (productInfo.getPeriod().equals("P1M")) {
            holder.periodView.setVisibility(View.GONE);
        } else {
            holder.periodView.setVisibility(View.VISIBLE);
        }

        int months = getMonthCount(productInfo.getPeriod());
        long priceMicros = productInfo.getPriceMicros();
        // The display price string is passed on and later given to Currency.getInstance as the
        // currency code.
        String currencySymbol = productInfo.getPrice();

        holder.periodView.setText(formatMonthlyPrice(months, priceMicros, currencySymbol));

        holder.purchaseButton.setEnabled(true);
    }

    /**
     * Maps the ISO 8601 period strings used here to month counts. Any other string counts as one
     * month, which also keeps the division in formatMonthlyPrice from using zero.
     */
    private int getMonthCount(String period) {
        if (period.equals("P1M")) return 1;
        if (period.equals("P3M")) return 3;
        if (period.equals("P6M")) return 6;
        if (period.equals("P1Y")) return 12;
        return 1;
    }

    /**
     * Uses the same period strings as getMonthCount. Unknown ones are labelled as one month.
     */
    private String getPeriodLabel(String period) {
        if (period.equals("P1M")) return "1 Month";
        if (period.equals("P3M")) return "3 Months";
        if (period.equals("P6M")) return "6 Months";
        if (period.equals("P1Y")) return "12 Months";
        return "1 Month";
    }

    public abstract String getSkuType();

    public void purchase(ProductInfo productInfo) {
        host.getBillingManager().launchPurchase(productInfo.getProductId(), productInfo.getAccountId());
    }

    private String formatMonthlyPrice(int months, long totalPriceMicros, String totalPriceDisplay) {

        // Micros are millionths of the currency unit, so dividing by 10000 gives hundredths, and
        // both integer divisions truncate. Example: 179990000 micros over 12 months gives 17999 /
        // 12 = 1499, shown as 14.99.
        long monthlyPriceCents = (totalPriceMicros / 10000L) / months; // convert micros to cents per month

        return getCurrencySymbol(totalPriceDisplay) + formatPrice(monthlyPriceCents) + "/month";
    }

    private String formatPrice(double price) {
        // The pattern gives digit grouping and two decimals. For example, 123456 hundredths is
        // divided by 100 and printed as 1,234.56.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00;-$#,##0.00");
        return decimalFormat.format(price / 100);
    }

    /**
     * Returns the symbol for a valid ISO 4217 code. A null or empty argument yields a fixed prefix
     * string. An unrecognised code yields the exception's text in place of a symbol.
     */
    private static String getCurrencySymbol(String currencyCode) {
        if (currencyCode == null || currencyCode.isEmpty()) {
            return "EorN ";
        }
        try {
            Currency currency = Currency.getInstance(currencyCode);
            return currency.getSymbol();
        } catch (IllegalArgumentException e) {
            return e.toString();
        }
    }
}
