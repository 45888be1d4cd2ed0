package com.branetro.thaisentences.ui.quiz;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.controllers.AnnotationController;
import com.branetro.thaisentences.controllers.SentenceRepository;

import d.b_2;

/**
 * Each method sets one field on the activity directly, so those fields must stay visible within
 * this package.
 */
public final class SentenceQuizActivityInjector
        implements b_2<SentenceQuizActivity> {

  public static void injectDao(SentenceQuizActivity instance, SentenceDao dao) {
    instance.sentenceDao = dao;
  }

  /**
   * The controller passed in here is stored as annotationController.
   */
  public static void injectStats(SentenceQuizActivity instance,
      AnnotationController statsController) {
    instance.annotationController = statsController;
  }

  public static void injectSettings(SentenceQuizActivity instance,
      SentenceRepository settingsController) {
    instance.sentenceRepository = settingsController;
  }
}
