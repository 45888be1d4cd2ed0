/*
 * On a tap on a word row, passes the word and 0.75 to the adapter's speech helper. It then copies
 * the word to the clipboard, casting the adapter's context to an Activity.
 */
package com.branetro.thaisentences.adapter;

import android.app.Activity;
import android.view.View;

import com.branetro.thaisentences.data.models.WordAnnotation;
import com.branetro.thaisentences.utils.TranslateShare;

class WordClickListener implements View.OnClickListener {
	final WordAnnotationAdapter adapter;
	final WordAnnotation annotation;

	WordClickListener(WordAnnotationAdapter adapter, WordAnnotation annotation) {
		this.adapter = adapter;
		this.annotation = annotation;
	}

	@Override
	public void onClick(final View v) {
		adapter.speech.speak(annotation.word, 0.75F);
		TranslateShare.copyToClipboard((Activity) adapter.getContext(), annotation.word);
	}
}
