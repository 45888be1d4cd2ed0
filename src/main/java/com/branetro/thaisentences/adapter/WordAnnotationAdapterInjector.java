/*
 * Assigns the adapter's controller field directly; this is the same package-visible field the
 * dependency component fills.
 */
package com.branetro.thaisentences.adapter;

import com.branetro.thaisentences.repository.AnnotationController;

public final class WordAnnotationAdapterInjector {
  public static void injectDao(WordAnnotationAdapter instance, AnnotationController dao) {
    instance.annotationController = dao;
  }
}
