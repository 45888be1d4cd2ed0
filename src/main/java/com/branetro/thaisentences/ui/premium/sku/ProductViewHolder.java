/*
 * Caches the views of one product row. Taps on the purchase button are forwarded to a listener as
 * the holder's adapter position, which SubscriptionAdapter resolves back to a product.
 */
package com.branetro.thaisentences.ui.premium.sku;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView, descriptionView, periodView;
    public Button purchaseButton;
    public FrameLayout containerLayout;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ProductViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);

        // Look up the views by ID
        titleView = itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(R.id.description);
        periodView = itemView.findViewById(R.id.period);
        containerLayout = itemView.findViewById(R.id.container);
        // findViewById returns null when the inflated layout has no view with this id. The click
        // listener below is therefore attached only if the button exists.
        purchaseButton = itemView.findViewById(R.id.PBpurchase);

        // Set the click listener
        if (purchaseButton != null) {
            // The position is read at click time rather than at construction, because a recycled
            // holder can show a different row.
            purchaseButton.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
