/*
 * Declares one inject overload per target type; the implementation sets each target's fields from
 * providers it holds, so callers pass an activity, fragment, import task or adapter after building
 * the component.
 */
package com.branetro.thaisentences.di;

import com.branetro.thaisentences.tasks.SentenceImportTask;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;
import com.branetro.thaisentences.ui.setting.NestedSettingsFragment;
import com.branetro.thaisentences.adapter.WordAnnotationAdapter;

/**
 * Dagger component interface
 */
public interface AppComponent {
  void inject(SentenceQuizActivity sentenceQuizActivity);
  void inject(NestedSettingsFragment settingsFragment);
  void inject(SentenceImportTask sentenceImportTask);
  void inject(BaseActivity baseActivity);
  void inject(WordAnnotationAdapter wordAnnotationAdapter);
}
