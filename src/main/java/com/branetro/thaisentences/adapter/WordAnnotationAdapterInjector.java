package com.branetro.thaisentences.adapter;

import com.branetro.thaisentences.controller.AnnotationController;

/**
 * Assigns the controller field directly, outside the adapter's constructor.
 */
public final class WordAnnotationAdapterInjector implements d.b_2<WordAnnotationAdapter> {
  public static void injectDao(WordAnnotationAdapter instance, AnnotationController dao) {
    instance.annotationDao = dao;
  }
}
