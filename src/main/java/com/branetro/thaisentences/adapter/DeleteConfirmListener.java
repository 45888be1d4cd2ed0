/*
 * Handles the answer to a word's delete-confirmation dialog. On the positive button it asks the
 * adapter's controller to remove the word from the adapter's parent annotation, drops the word
 * from the adapter's list and refreshes the view. Any other button does nothing.
 */
package com.branetro.thaisentences.adapter;

import android.content.DialogInterface;

import com.branetro.thaisentences.data.models.WordAnnotation;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final WordAnnotationAdapter adapter;
	final WordAnnotation annotation;

	DeleteConfirmListener(WordAnnotationAdapter adapter, WordAnnotation annotation) {
		this.adapter = adapter;
		this.annotation = annotation;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			adapter.annotationController.removeWordAnnotation(adapter.annotation, annotation);
			adapter.remove(annotation);
			adapter.notifyDataSetChanged();
		}
	}
}
