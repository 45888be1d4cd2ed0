/*
 * Static setters that write BaseActivity's package-private dao and premium store fields. They live
 * in the same package because those fields are not visible elsewhere.
 */
package com.branetro.thaisentences.ui.annotation;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.service.ConsentStore;

/**
 * Sets the base fields of an old screen; DaggerAppComponent calls it before the screen's own
 * injector.
 */
public final class BaseActivityMembersInjector {

  public static void injectSentenceDao(BaseActivity instance, SentenceDao sentenceDao) {
    instance.sentenceDao = sentenceDao;
  }

  public static void injectPremiumRepository(BaseActivity instance, ConsentStore premiumRepository) {
    instance.premiumRepository = premiumRepository;
  }
}
