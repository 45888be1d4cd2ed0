package com.branetro.thaisentences.ui.sentence;

import com.branetro.thaisentences.data.dao.SentenceDao;

import dagger.MembersInjector;

public final class SentencesActivityInjector implements MembersInjector<SentencesActivity> {
    /**
     * Sets the activity's sentenceDao field. It must run before the activity reads that field.
     */
    public static void injectDao(SentencesActivity instance, SentenceDao sentenceDao)
    {
        instance.sentenceDao=sentenceDao;
    }
}
