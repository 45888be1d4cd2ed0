/*
 * A static setter that supplies the view model's repository before loadStreak runs.
 */
package com.branetro.thaisentences.ui.statistics;

public final class StatsViewModelInjector {

    public static void injectRepository(StatsViewModel viewModel, SentenceStatsDao repository) {
        viewModel.repository = repository;
    }

}
