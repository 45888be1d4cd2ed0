package com.branetro.thaisentences.ui.quiz;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.repository.SentenceRepository;

/**
 * Each method sets one field on the activity directly, so those fields must stay visible within
 * this package.
 */
public final class SentenceQuizActivityInjector {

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
    instance.repository = settingsController;
  }
}
