/*
 * On a long press on a word row, asks the adapter to show the delete confirmation for that word.
 * Returning true marks the press as consumed.
 */
package com.branetro.thaisentences.adapter;

import android.view.View;

import com.branetro.thaisentences.data.models.WordAnnotation;

class WordLongClickListener implements View.OnLongClickListener {
	final WordAnnotationAdapter adapter;
	final WordAnnotation annotation;

	WordLongClickListener(WordAnnotationAdapter adapter, WordAnnotation annotation) {
		this.adapter = adapter;
		this.annotation = annotation;
	}

	@Override
	public boolean onLongClick(final View v) {
		adapter.confirmDelete(annotation);
		return true;
	}
}
