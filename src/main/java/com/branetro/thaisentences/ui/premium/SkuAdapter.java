/*
 * RecyclerView adapter that holds a list of ProductInfo and hands view-holder creation and binding
 * to a SubscriptionAdapter presenter. It also serves as the ProductDataSource for those items. A
 * null list is treated as empty. setPresenter must be called before the RecyclerView lays out
 * items, since both create and bind use presenter.
 */
package com.branetro.thaisentences.ui.premium;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.ui.premium.sku.ProductDataSource;
import com.branetro.thaisentences.ui.premium.sku.ProductInfo;
import com.branetro.thaisentences.ui.premium.sku.ProductViewHolder;
import com.branetro.thaisentences.ui.premium.sku.SubscriptionAdapter;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<ProductViewHolder> implements ProductDataSource {

    private SubscriptionAdapter presenter;
    private List<ProductInfo> skus;

    public SkuAdapter() {
    }

    void setPresenter(SubscriptionAdapter subscriptionAdapter) {
        presenter = subscriptionAdapter;
    }

    @Override
    public ProductInfo getData(int position) {
        // Returns null before setSkus has supplied a list.
        if (skus == null) {
            return null;
        }
        return skus.get(position);
    }

    void setSkus(List<ProductInfo> list) {
        skus = list;
        // The list is kept by reference, and every row is rebound after the change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (skus == null) {
            return 0;
        }
        // The item's getIndex value becomes the viewType that onCreateViewHolder passes to the
        // presenter.
        return skus.get(position).getIndex();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        presenter.bindViewHolder(getData(position), productViewHolder);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return presenter.createViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemCount() {
        return skus == null ? 0 : skus.size();
    }
}
