/*
 * Assigns the given SentenceDao straight to the activity's sentenceDao field, replacing any
 * earlier one.
 */
package com.branetro.thaisentences.ui.sentence;

import com.branetro.thaisentences.data.dao.SentenceDao;

public final class SentencesActivityInjector {
    public static void injectDao(SentencesActivity instance, SentenceDao sentenceDao)
    {
        instance.sentenceDao=sentenceDao;
    }
}
