/*
 * Passes the text picked in a dialog to the translate launcher, along with the content layout.
 */
package com.branetro.thaisentences.ui.quiz;

import android.content.DialogInterface;

import com.branetro.thaisentences.utils.TranslateLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Listener callback for any translation of text.
 */
class SentenceChoiceListener implements DialogInterface.OnClickListener {
    final SentenceQuizActivity activity;
    final LinkedHashMap options;

    SentenceChoiceListener(SentenceQuizActivity activity, LinkedHashMap options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Keys are copied in the insertion order LinkedHashMap keeps, so index i matches the i-th
        // dialog item. Only the key is used and the value is ignored.
        String translation = (String) new ArrayList<>(options.keySet()).get(i);
        TranslateLauncher.launchTranslate(activity, translation, activity.binding.contentLayout);
    }
}
