/*
 * Sets the DAO and progress-dialog fields of a NestedSettingsFragment directly; this works because
 * those fields are package-private and this class is in the same package.
 */
package com.branetro.thaisentences.ui.setting;

import com.branetro.thaisentences.data.dao.SentenceDao;
import app.dialog.ProgressDialogManager;

public final class SettingsFragmentInjector {
  public static void injectSentenceDao(NestedSettingsFragment instance,
      SentenceDao sentenceDao) {
    instance.sentenceDao = sentenceDao;
  }

  public static void injectProgressHelper(NestedSettingsFragment instance,
      ProgressDialogManager progressHelper) {
    instance.progressHelper = progressHelper;
  }
}
