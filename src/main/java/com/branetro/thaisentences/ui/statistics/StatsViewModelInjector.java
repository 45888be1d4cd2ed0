package com.branetro.thaisentences.ui.statistics;

import com.branetro.thaisentences.repository.StatsRepository;

public final class StatsViewModelInjector {

    /**
     * Must run before loadStreak, whose background task reads repository.
     */
    public static void injectRepository(StatsViewModel viewModel, StatsRepository statsRepository) {
        viewModel.repository = statsRepository;
    }

}
