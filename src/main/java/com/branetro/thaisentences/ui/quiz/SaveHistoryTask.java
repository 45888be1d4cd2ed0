/*
 * Copies an answer's sentence id, collection id, status and start and end times into a new History
 * in the constructor, on the calling thread, so the row's values are fixed before the task runs.
 * It then saves that one row in doInBackground. An AsyncTask can be executed only once, so each
 * answer needs its own task.
 */
package com.branetro.thaisentences.ui.quiz;

import android.os.AsyncTask;

import com.branetro.thaisentences.data.models.History;
import com.branetro.thaisentences.data.models.NextStep;
import com.branetro.thaisentences.data.models.Sentence;

/**
 * Stores, off the main thread, the history row of an answered sentence: the status it was given
 * and when the answer started and ended. The statistics are read from these rows.
 */
class SaveHistoryTask extends AsyncTask<Void, Void, Void> {
    private final History history = new History();

    SaveHistoryTask(SentenceQuizActivity activity, Sentence sentence, NextStep nextStep, long endTime, long startTime) {
        history.sentenceId = sentence.sentenceId;
        history.collectionId = sentence.collectionId;
        history.status = nextStep.getStatus();
        history.startTime = startTime;
        // The parameter order puts endTime before startTime, so callers must pass them that way
        // round. SentenceStatsDao subtracts startTime from endTime to get the time spent.
        history.endTime = endTime;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on the background thread and posts nothing back, so the caller learns of neither
        // success nor failure.
        history.save();
        return null;
    }
}
