package com.branetro.thaisentences.ui.statistics;

import com.branetro.thaisentences.repository.StatsRepository;

import d.b_2;

public final class StatsViewModelInjector implements b_2<StatsViewModel> {

    /**
     * Must run before loadStreak, whose background task reads repository.
     */
    public static void injectRepository(StatsViewModel viewModel, StatsRepository statsRepository) {
        viewModel.repository = statsRepository;
    }

}
