/*
 * Feeds the premium product list into a RecyclerView, one data-bound sku_details_row per product.
 * The list is the one PremiumActivity filled, held by reference rather than copied. Each row binds
 * the product id as its price text, the view model's details for that id as its product, and the
 * activity as both a binding variable and lifecycle owner, so row LiveData follows the activity's
 * lifecycle.
 */
package com.branetro.thaisentences.ui.premium;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;

import app.binding.PremiumBindingBase;

import java.util.List;

public class PremiumFeatureAdapter extends RecyclerView.Adapter<PremiumFeatureAdapter.PremiumFeatureViewHolder>{

    private final List<PremiumFeature> features;
    private final PremiumViewModel viewModel;
    private final PremiumActivity activity;

    public PremiumFeatureAdapter(final List<PremiumFeature> features,final PremiumViewModel viewModel, final PremiumActivity activity) {
        this.features = features;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public PremiumFeatureViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        final PremiumBindingBase binding = DataBindingUtil.inflate(layoutInflater, R.layout.sku_details_row, parent, false);
        View itemView = binding.getRoot();
        return new PremiumFeatureViewHolder(itemView, viewType, binding);
    }

    @Override
    public void onBindViewHolder(final PremiumFeatureViewHolder holder, final int position) {
        holder.bind(features.get(position), viewModel, activity);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The feature id is used as the view type; it is also handed to the holder's constructor,
        // which does not keep it.
        return PremiumFeature.idOf(features.get(position));
    }

    static class PremiumFeatureViewHolder extends RecyclerView.ViewHolder {

        final PremiumBindingBase binding;

        public PremiumFeatureViewHolder(View itemView,final int viewType, PremiumBindingBase binding) {
            super(itemView);
            this.binding = binding;
        }
        /**
         * executePendingBindings applies the new values immediately, so a recycled row does not
         * briefly show the previous product. The movement method makes links in the subtitle
         * tappable.
         */
        void bind(final PremiumFeature feature,final PremiumViewModel viewModel, final PremiumActivity activity){
            binding.setPrice(feature.getTitle().toString());
            binding.setProduct(viewModel.getSkuDetails(feature.getTitle().toString()));
            binding.subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            binding.setActivity(activity);
            binding.setLifecycleOwner(activity);
            binding.executePendingBindings();
        }
    }
    /**
     * One product entry: title holds the product id string, and id is returned as the row's view
     * type.
     */
    static class PremiumFeature {
        private final CharSequence title;
        private final int id;

        public PremiumFeature(final CharSequence title, final int id) {
            this.title = title;
            this.id = id;
        }

        static int idOf(final PremiumFeature feature) {
            return feature.id;
        }

        public CharSequence getTitle() {
            return title;
        }
    }
}
