/*
 * Resets progress for one sentence collection off the main thread, then hides the progress dialog
 * and reports success on the settings screen. It reaches the DAO and the dialog manager through
 * fields of the fragment that started it.
 */
package com.branetro.thaisentences.ui.setting;

import android.os.AsyncTask;

import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.utils.SnackbarHelper;

import java.util.List;

class ResetProgressTask extends AsyncTask<Void,Integer,Void> {

  final NestedSettingsFragment fragment;
  final SentenceCollection collection;

  ResetProgressTask(NestedSettingsFragment nestedSettingsFragment, SentenceCollection collection) {
    this.fragment = nestedSettingsFragment;
    this.collection = collection;
  }

  @Override
  protected Void doInBackground(Void... params) {
    // Runs on a background thread: it loads the collection's sentences, resets them, then
    // refreshes the collection object.
    List<Sentence> sentences = fragment.sentenceDao.getSentences(collection);
    fragment.sentenceDao.resetSentences(collection,sentences);
    fragment.sentenceDao.refreshCollection(collection);
    return null;
  }

  @Override
  protected void onProgressUpdate(Integer... values) {

  }
  @Override
  protected void onPostExecute(Void v) {
    // Runs on the main thread after doInBackground returns, and hides the dialog whether or not
    // the screen still exists.
    fragment.progressHelper.hide();
    // The screen may have gone meanwhile (rotated or left); then there is nowhere to say so.
    if (fragment.getActivity() != null) {
      SnackbarHelper
          .showSnackbar(fragment.getActivity().findViewById((android.R.id.content)), "Your progress has been reset");
    }
  }
}
