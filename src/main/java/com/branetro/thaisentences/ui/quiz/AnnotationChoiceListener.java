/*
 * Opens the note editor for the annotation the user picked in a dialog list. The clicked row index
 * selects from the list given at construction.
 */
package com.branetro.thaisentences.ui.quiz;

import android.content.DialogInterface;

import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.ui.notes.EditNoteActivity;

import java.util.List;

/**
 * Listener for Annotation choices. */
class AnnotationChoiceListener implements DialogInterface.OnClickListener {
    final SentenceQuizActivity activity;
    final List annotations;
    AnnotationChoiceListener(SentenceQuizActivity activity, List annotations) {
        this.activity = activity;
        this.annotations = annotations;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The list is raw, so each element is cast to Annotation. Index i maps straight into it,
        // so its order must match the dialog's items.
        EditNoteActivity.open(activity, ((Annotation) annotations.get(i)).getId());
    }
}
