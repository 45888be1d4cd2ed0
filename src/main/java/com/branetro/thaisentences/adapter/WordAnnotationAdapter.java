/*
 * Shows the word annotations of one parent annotation as data-bound list rows. Each row gets a tap
 * listener that speaks the word and copies it to the clipboard, and a long-press listener that
 * opens a confirmation dialog. Confirming deletes the word through the injected controller and
 * removes it from this adapter. The context must be an Activity, because the dialog helper and the
 * clipboard helper both cast it to one.
 */
package com.branetro.thaisentences.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.Application;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.binding.WordAnnotationBinding;
import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.WordAnnotation;
import app.base.BaseActivity;
import com.branetro.thaisentences.utils.Speech;
import app.dialog.DialogHelper;

import java.util.List;

import javax.inject.Inject;

public class WordAnnotationAdapter extends ArrayAdapter<WordAnnotation> {
	@Inject
	AnnotationController annotationController;

	final Annotation annotation;
	final Speech speech;

	public <T extends BaseActivity> WordAnnotationAdapter(T context, Annotation annotation, List<WordAnnotation> wordAnnotations, Speech speech) {
		super(context, R.layout.annotation_word, wordAnnotations);
		// annotationController stays null until this injection runs, and the delete path depends on it.
		Application.appComponent.inject(this);

		this.annotation = annotation;
		this.speech = speech;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		WordAnnotationBinding binding;

		// A recycled row already carries its binding, so only new rows are inflated. Both
		// listeners are replaced on every bind, so they always refer to the word the row now
		// shows.
		if (convertView == null) {
			binding = DataBindingUtil.inflate(layoutInflater, R.layout.annotation_word, parent, false);
		} else {
			binding = DataBindingUtil.getBinding(convertView);
		}

		final WordAnnotation wordAnnotation = getItem(position);
		binding.setAnnotation(wordAnnotation);
		binding.getRoot().setLongClickable(true);
		binding.getRoot().setOnLongClickListener(new WordLongClickListener(this, wordAnnotation));
		binding.getRoot().setOnClickListener(new WordClickListener(this, wordAnnotation));

		return binding.getRoot();
	}

	/**
	 * Called from the long-press listener. The dialog's listener receives this adapter so that, on
	 * confirmation, it can reach the controller and the parent annotation.
	 */
	final void confirmDelete(final WordAnnotation wordAnnotation) {
		DialogHelper.showConfirmDialog((Activity) getContext(),
				getContext().getString(R.string.annotation_word_delete),
				new DeleteConfirmListener(this, wordAnnotation));
	}
}
