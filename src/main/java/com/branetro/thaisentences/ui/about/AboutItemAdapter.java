/*
 * Binds a list of icon-and-label items to the rows of a RecyclerView on the about screen. Each row
 * holder looks up its icon and title views once, when it is created. onBindViewHolder then copies
 * the item at the given position into those views, and the item count is the size of the list
 * given to the constructor.
 */
package com.branetro.thaisentences.ui.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.IconItem;

import java.util.List;

public class AboutItemAdapter extends RecyclerView.Adapter<AboutItemAdapter.AboutItemViewHolder> {
	private Context context;
	private List<IconItem> items;
	private IconItem currentItem;

	public AboutItemAdapter(Context context, List<IconItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public AboutItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_about, parent, false);

		return new AboutItemViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(AboutItemViewHolder holder, int position) {
		// currentItem holds only the most recently bound item and is overwritten on every bind. It
		// says nothing about which row the user is looking at.
		currentItem = items.get(position);
		holder.icon.setImageResource(currentItem.getResourceId());
		holder.title.setText(currentItem.getLabel());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * This is an inner, non-static class, so each holder keeps a reference to its adapter.
	 */
	public class AboutItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public TextView title;

		public AboutItemViewHolder(View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.icon);
			// The row layout must contain a view with the title id, or title is null.
			title = itemView.findViewById(R.id.title);
		}
	}
}
