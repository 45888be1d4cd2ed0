/*
 * Handles the twelve-month plan row. bind draws the shared price layout, then sets the purchase
 * button from the host's subscription flags. purchase goes through the host's billing manager as
 * either a new purchase or a subscription change. Button text is chosen by checking this plan
 * first, then the one-, three- and six-month plans, then the general premium flag.
 */
package com.branetro.thaisentences.ui.premium.sku;

import com.branetro.thaisentences.billing.BillingHost;

import java.util.ArrayList;

public class TwelveMonthSubscription extends SubscriptionItem {
    public TwelveMonthSubscription(BillingHost host) {
        super(host);

    }

    @Override
    public String getSkuType() {
        return "subs";
    }

    @Override
    public void bind(ProductInfo productInfo, ProductViewHolder holder) {
        super.bind(productInfo, holder);

        // Holding this plan dims the button to half opacity and makes it unclickable. The base
        // bind does not reset either property.
        if (host.hasTwelveMonthSubscription()) {
            holder.purchaseButton.setText(2131820606);
            holder.purchaseButton.setAlpha(0.5f);
            holder.purchaseButton.setClickable(false);
        } else {
            // Availability logic
            int textRes;

            // The three other-plan branches all pick the same text resource, so reordering them
            // changes nothing.
            if (host.hasOneMonthSubscription()) {
                textRes = 2131820605;
            } else if (host.hasThreeMonthSubscription()) {
                textRes = 2131820605;
            } else if (host.hasSixMonthSubscription()) {
                textRes = 2131820605;
            } else {
                // Reached only when none of the four plan flags is set. isPremium then picks
                // between two texts.
                boolean hasSubscription = host.isPremium();
                textRes = hasSubscription
                        ? 2131820604
                        : 2131820608;
            }

            holder.purchaseButton.setText(textRes);
        }
    }

    @Override
    public void purchase(ProductInfo productInfo) {
        if (productInfo != null) {
            // When this plan is held, the chosen product is sent as a change from the twelve-month
            // id. Otherwise it is sent as a new purchase.
            if (host.hasTwelveMonthSubscription()) {
                ArrayList<String> currentSkus = new ArrayList<>();
                currentSkus.add("premium_twelve_month");
                host.getBillingManager().launchSubscriptionChange(productInfo.getProductId(), currentSkus, productInfo.getAccountId());
            } else {
                host.getBillingManager().launchPurchase(productInfo.getProductId(), productInfo.getAccountId());
            }
        }
    }
}
