/*
 * Fetches statistics for the activity's selected number of days off the main thread. It then feeds
 * the result into both bar charts on the main thread.
 */
package com.branetro.thaisentences.ui.statistics;

import android.os.AsyncTask;

import com.branetro.thaisentences.repository.StatsRepository;

class LoadStatsTask extends AsyncTask<Void, Void, StatsRepository.Stats> {
    final StatsActivity activity;

    LoadStatsTask(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected StatsRepository.Stats doInBackground(Void... voids) {
        // statsRepository must be injected before execute is called.
        return activity.statsRepository.getStats(activity.days);
    }

    @Override
    protected void onPostExecute(StatsRepository.Stats statsEntries) {
        // Primary entries go to the primary chart with the flag set to true, and secondary entries
        // go to the secondary chart with it set to false.
        activity.setupChart(statsEntries.getPrimaryEntries(), activity.binding.barChartPrimary, true);
        activity.setupChart(statsEntries.getSecondaryEntries(), activity.binding.barChartSecondary, false);
    }
}
