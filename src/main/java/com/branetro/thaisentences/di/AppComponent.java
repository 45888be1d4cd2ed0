package com.branetro.thaisentences.di;

import com.branetro.thaisentences.tasks.SentenceImportTask;
import com.branetro.thaisentences.ui.annotation.AnnotationActivity;
import com.branetro.thaisentences.ui.annotation.AnnotationFragment;
import com.branetro.thaisentences.ui.annotation.AnnotationsActivity;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.ui.annotation.EditAnnotationActivity;
import com.branetro.thaisentences.ui.collection.CollectionActivity;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;
import com.branetro.thaisentences.ui.sentence.SentencesActivity;
import com.branetro.thaisentences.ui.setting.NestedSettingsFragment;
import com.branetro.thaisentences.ui.statistics.StatsActivity;
import com.branetro.thaisentences.ui.statistics.StatsViewModel;
import com.branetro.thaisentences.adapter.WordAnnotationAdapter;

/**
 * Dagger component interface
 */
public interface AppComponent {
  /**
   * Each method sets the target's injected fields in place. A target type with no overload here
   * cannot be injected by this component.
   */
  void inject(CollectionActivity collectionActivity);
  void inject(SentenceQuizActivity sentenceQuizActivity);
  void inject(SentencesActivity sentencesActivity);
  void inject(StatsActivity statsActivity);
  void inject(NestedSettingsFragment settingsFragment);
  void inject(SentenceImportTask asyncTask);
  void inject(AnnotationActivity annotationActivity);
  /**
   * Overloads resolve at compile time. A subclass passed with static type BaseActivity gets only
   * the base fields, so callers need to pass their concrete type.
   */
  void inject(BaseActivity baseActivity);
  void inject(AnnotationFragment annotationFragment);
  void inject(AnnotationsActivity annotationsActivity);
  void inject(EditAnnotationActivity eventActivity);
  void inject(WordAnnotationAdapter eventHandler);
  void inject(StatsViewModel statsFragment);
  void inject(PremiumActivity premiumActivity);
}
