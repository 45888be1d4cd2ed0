/*
 * Lists the results of a database query one page of 100 rows at a time. loadQuery resets the
 * loaded count, clears the list and fetches the first page. Each later page uses the number of
 * rows loaded so far as its offset. Subclasses read rows through getItemAt, which fetches the next
 * page when the view reaches the second-to-last loaded row.
 */
package com.branetro.thaisentences.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.query.From;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedQueryAdapter<T extends Model> extends ArrayAdapter<T> {
	private static final int prefetchItemCount = 100;

	private int loadedCount;
	private From query;
	private final From initialQuery;

	private Context context;

	public PagedQueryAdapter(Context context, int layoutResId, From query) {
		super(context, layoutResId, new ArrayList<>());
		this.context = context;
		loadQuery(query);
		initialQuery = query;
	}

	public int loadQuery(From query) {
		this.query = query;
		this.loadedCount = 0;

		clear();
		return loadNextPage();
	}

	protected void prefetchIfNeeded(final int position) {
		// For example, with 100 rows loaded, asking for position 98 fetches rows 100 to 199. A
		// short or empty page just adds fewer rows.
		if (position == (loadedCount - 2)) {
			loadNextPage();
		}
	}

	private int loadNextPage() {
		final List<T> items = query.offset(loadedCount).limit(prefetchItemCount).execute();
		this.loadedCount += items.size();

		addAll(items);
		notifyDataSetChanged();

		return items.size();
	}

	protected T getItemAt(final int position) {
		prefetchIfNeeded(position);
		return getItem(position);
	}
}
