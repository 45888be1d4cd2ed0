package com.branetro.thaisentences.ui.premium;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.ui.premium.sku.ProductDataSource;
import com.branetro.thaisentences.ui.premium.sku.ProductInfo;
import com.branetro.thaisentences.ui.premium.sku.ProductViewHolder;
import com.branetro.thaisentences.ui.premium.sku.SubscriptionAdapter;

import java.util.List;

/**
 * Product list adapter. Holder creation and binding are handed to the presenter, which stays null
 * until setPresenter is called.
 */
public class SkuAdapter extends RecyclerView.Adapter<ProductViewHolder> implements ProductDataSource {

    private SubscriptionAdapter presenter;
    private List<ProductInfo> skus;

    public SkuAdapter() {
    }

    void setPresenter(SubscriptionAdapter subscriptionAdapter) {
        presenter = subscriptionAdapter;
    }

    @Override
    public ProductInfo getData(int i) {
        // Before the first setSkus, the list is null: getData returns null, the view type is 0 and
        // the count is 0.
        if (skus == null) {
            return null;
        }
        return skus.get(i);
    }

    /**
     * Keeps the caller's list itself. PremiumActivity appends to that same list and calls this
     * again, which redraws every row.
     */
    void setSkus(List<ProductInfo> list) {
        skus = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        if (skus == null) {
            return 0;
        }
        // The product's index is the view type passed to createViewHolder.
        return skus.get(i).getIndex();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {
        presenter.bindViewHolder(getData(i), productViewHolder);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return presenter.createViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return skus == null ? 0 : skus.size();
    }
}
