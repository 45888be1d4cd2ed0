package com.branetro.thaisentences.ui.premium;

import com.branetro.thaisentences.data.dao.SentenceDao;

public final class PremiumActivity_MembersInjector {

  /**
   * Writes the field directly, so sentenceDao cannot be private. It must run before
   * PremiumActivity reads the sentence counts.
   */
  public static void injectSentenceDao(PremiumActivity instance, SentenceDao sentenceDao) {
    instance.sentenceDao = sentenceDao;
  }
}
