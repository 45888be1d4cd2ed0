/*
 * Saves one sentence collection off the main thread: the task keeps the adapter and collection it
 * was built with, and doInBackground passes the collection to the adapter's SentenceDao
 * updateCollection.
 */
package com.branetro.thaisentences.ui.sentence;

import android.os.AsyncTask;

import com.branetro.thaisentences.data.models.SentenceCollection;

class FlipSaveCollectionTask extends AsyncTask<Void, Void, Void> {
    final FlipSentenceAdapter adapter;
    final SentenceCollection collection;
    FlipSaveCollectionTask(FlipSentenceAdapter adapter, SentenceCollection collection) {
        super();
        this.adapter=adapter;
        this.collection=collection;
    }
    @Override
    protected Void doInBackground(Void... voids) {
            adapter.sentenceDao.updateCollection(collection);
        return null;
    }
}
