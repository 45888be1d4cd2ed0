/*
 * Static setters that place the stats repository, sentence DAO and consent store into a
 * StatsActivity's package-visible fields.
 */
package com.branetro.thaisentences.ui.statistics;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.StatsRepository;
import com.branetro.thaisentences.store.ConsentStore;

public final class StatsActivityInjector {
    public static void injectStatsRepository(StatsActivity activity, StatsRepository statsRepository) {
        // This must run before LoadStatsTask executes, because the task's background step reads
        // this field.
        activity.statsRepository = statsRepository;
    }
    public static void injectSentenceDao(StatsActivity activity, SentenceDao sentenceDao) {
        activity.sentenceDao = sentenceDao;
    }
    public static void injectSettings(StatsActivity activity, ConsentStore settings) {
        activity.settings = settings;
    }
}
