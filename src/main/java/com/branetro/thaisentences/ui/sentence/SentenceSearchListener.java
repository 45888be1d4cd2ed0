/*
 * Connects a SearchView to SentencesActivity: every text change starts a SentenceSearchTask for
 * the new text, a submit starts a SearchSubmitTask, and both callbacks return true to mark the
 * event handled.
 */
package com.branetro.thaisentences.ui.sentence;

import androidx.appcompat.widget.SearchView;

class SentenceSearchListener implements SearchView.OnQueryTextListener {
    final SentencesActivity activity;
    SentenceSearchListener(SentencesActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        new SearchSubmitTask(this,query).execute();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        new SentenceSearchTask(this,newText).execute();
        return true;
    }
}
