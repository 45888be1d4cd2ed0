package com.branetro.thaisentences.ui.setting;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.utils.contact.LoadingDialog;

/**
 * Sets the injected fields directly, so those fields must stay non-private and non-final.
 */
public final class SettingsFragmentInjector {
  public static void injectSentenceDao(NestedSettingsFragment instance,
      SentenceDao sentenceDao) {
    instance.sentenceDao = sentenceDao;
  }

  public static void injectProgressHelper(NestedSettingsFragment instance,
      LoadingDialog progressHelper) {
    instance.progressHelper = progressHelper;
  }
}
