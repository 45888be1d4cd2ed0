/*
 * Passes the key and value at the clicked dialog position to the activity's applyChoice.
 */
package com.branetro.thaisentences.ui.quiz;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Listener callback for any choice with keys and values.
 */
class ValueChoiceListener implements DialogInterface.OnClickListener {
    final SentenceQuizActivity activity;
    final LinkedHashMap options;

    ValueChoiceListener(SentenceQuizActivity activity, LinkedHashMap options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Keys and values are each copied to a list in the map's insertion order, so index i in
        // both lists belongs to the same entry. This works only if the dialog lists its items in
        // that same order.
        activity.applyChoice((String) new ArrayList<>(options.keySet()).get(i), (String) new ArrayList<>(options.values()).get(i));
    }
}
