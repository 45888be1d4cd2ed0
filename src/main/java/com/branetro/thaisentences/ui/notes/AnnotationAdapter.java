/*
 * Supplies list rows for annotations drawn from a paged query. getView takes the item at a
 * position from the base adapter and binds it into a note layout through data binding. Row taps go
 * to an optional click listener.
 */
package com.branetro.thaisentences.ui.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.AnnotationItemBinding;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.models.Annotation;

import com.branetro.thaisentences.adapter.PagedQueryAdapter;

public class AnnotationAdapter extends PagedQueryAdapter<Annotation> {

	private final AnnotationClickListener listener;

	public <T extends BaseActivity> AnnotationAdapter(T context, From from, AnnotationClickListener listener) {
        super(context, R.layout.activity_home, from);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnnotationItemBinding binding;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated only when there is no recycled view; otherwise the binding already
		// attached to the recycled row is reused and rebound.
		if (convertView == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.note, parent, false);
		} else {
			binding = DataBindingUtil.getBinding(convertView);
		}
		Annotation annotation = getItemAt(position);
		binding.setAnnotation(annotation);
		// The click handler is set again on every bind, so a recycled row reports the annotation
		// it now shows rather than the one it held before.
		binding.getRoot().setOnClickListener(v -> notifyAnnotationClicked(annotation, v));
		return binding.getRoot();
	}

	private void notifyAnnotationClicked(Annotation annotation, View view) {
		// A null listener is allowed; taps are then ignored.
		if (listener != null) {
			listener.onAnnotationClick(annotation);
		}
	}

	/**
	 * Hands the query to the base class's loadQuery and returns its int result unchanged.
	 */
	public int countMatching(From query){
	    return loadQuery(query);
    }

	public interface AnnotationClickListener {
		void onAnnotationClick(Annotation annotation);
	}
}
