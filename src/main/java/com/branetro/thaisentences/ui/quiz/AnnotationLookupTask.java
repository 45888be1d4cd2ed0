/*
 * Looks up the annotation for one word off the main thread and shows or hides the activity's
 * annotation bar with the result. doInBackground finds the WordAnnotation row for the word within
 * the current sentence's collection and loads its Annotation. onPostExecute runs on the main
 * thread and writes the word and text into the binding, or hides the bar.
 */
package com.branetro.thaisentences.ui.quiz;

import android.os.AsyncTask;
import android.view.View;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.WordAnnotation;

class AnnotationLookupTask extends AsyncTask<Void, Void, Annotation> {
    final SentenceQuizActivity activity;
    final String word;

    AnnotationLookupTask(SentenceQuizActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    protected Annotation doInBackground(Void... params) {
        // The query is limited to the current sentence's collection, so the same word can map to
        // different annotations in different collections.
        WordAnnotation wa = new Select().from(WordAnnotation.class).where("word=? and collection_id=?", word, activity.binding.getQuizViewModel().getSentence().collectionId).executeSingle();
        if(wa != null) {
            return Model.load(Annotation.class, wa.annotationId);
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Annotation annotation) {
        // A null result hides the bar, so text from an earlier word does not stay visible.
        if(annotation == null) {
            activity.binding.linearLayout.setVisibility(View.GONE);
        } else {
            activity.binding.headerText.setText(word);
            activity.binding.textView.setText(": " +  annotation.annotation);
            activity.binding.linearLayout.setVisibility(View.VISIBLE);
        }
    }

}
