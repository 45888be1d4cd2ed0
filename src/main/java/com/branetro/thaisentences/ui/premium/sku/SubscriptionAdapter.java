/*
 * Connects the product list to the per-plan handlers. createViewHolder inflates one of two row
 * layouts by view type. bindViewHolder hands products to the SubscriptionRegistry. Taps return
 * through onItemClick, which looks up the product in the data source and asks the registry to
 * purchase it. The registry is built once from the billing host and shared by binding and clicks.
 */
package com.branetro.thaisentences.ui.premium.sku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branetro.thaisentences.billing.BillingHost;

public class SubscriptionAdapter implements ProductViewHolder.OnItemClickListener {

    private final ProductDataSource dataSource;
    private final SubscriptionRegistry registry;

    public SubscriptionAdapter(ProductDataSource dataSource, BillingHost host) {
        this.dataSource = dataSource;
        this.registry = new SubscriptionRegistry(host);
    }

    public SubscriptionRegistry getRegistry() {
        return registry;
    }

    public final ProductViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets one layout and every other value gets the second. Both holders report
        // clicks back to this adapter.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131558553, parent, false);
            return new ProductViewHolder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131558552, parent, false);
            return new ProductViewHolder(view, this);
        }

    }

    public void bindViewHolder(ProductInfo productInfo, ProductViewHolder holder) {
        // A product with index 0 is not passed to the registry. Its row keeps whatever the layout
        // or an earlier bind set.
        if (productInfo != null && productInfo.getIndex() != 0) {
            registry.bind(productInfo, holder);
        }
    }

    @Override
    public void onItemClick(int position) {
        final ProductInfo productInfo = dataSource.getData(position);
        // A position with no product is ignored instead of reaching the registry.
        if (productInfo != null) {
            registry.purchase(productInfo);
        }
    }
}
