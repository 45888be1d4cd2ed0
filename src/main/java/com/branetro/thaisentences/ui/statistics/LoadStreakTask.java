/*
 * Counts the current streak over a 365-day window in the background and stores it in the view
 * model. It then signals data binding to re-read every bindable getter.
 */
package com.branetro.thaisentences.ui.statistics;

import android.os.AsyncTask;

class LoadStreakTask extends AsyncTask<Void, Void, Void> {
    final StatsViewModel viewModel;

    LoadStreakTask(StatsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        viewModel.currentStreak = viewModel.repository.countStreakDays(365);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        viewModel.notifyChange();
    }
}
