/*
 * Static setters that place the sentence DAO, the annotation controller and the repository into a
 * SentenceQuizActivity. Each one writes a single field directly. The activity reads these fields,
 * so they need to be set before it uses them.
 */
package com.branetro.thaisentences.ui.quiz;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.repository.SentenceRepository;

public final class SentenceQuizActivityInjector {

  public static void injectSentenceDao(SentenceQuizActivity instance, SentenceDao sentenceDao) {
    instance.sentenceDao = sentenceDao;
  }

  public static void injectAnnotationController(SentenceQuizActivity instance,
      AnnotationController annotationController) {
    instance.annotationController = annotationController;
  }

  public static void injectRepository(SentenceQuizActivity instance,
      SentenceRepository repository) {
    instance.repository = repository;
  }
}
