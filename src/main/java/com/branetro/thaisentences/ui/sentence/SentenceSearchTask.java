/*
 * Runs a sentence search off the main thread and hands the resulting query to whichever adapter is
 * on screen.
 */
package com.branetro.thaisentences.ui.sentence;

import android.os.AsyncTask;

import com.branetro.thaisentences.data.activeandroid.query.From;

class SentenceSearchTask extends AsyncTask<Void, Void, From> {
    final String query;
    final SentenceSearchListener listener;

    SentenceSearchTask(SentenceSearchListener listener, String query)
    {
        super();
        this.listener=listener;
        this.query=query;
    }
    @Override
    protected From doInBackground(Void... voids) {
        return listener.activity.searchSentences(query);
    }

    @Override
    protected void onPostExecute(From idInCursor) {
        if(listener.activity.useCardLayout) {
            listener.activity.cardAdapter.changeQuery(idInCursor);
        }
        else
        {
            listener.activity.listAdapter.changeQuery(idInCursor);
        }
    }
}
