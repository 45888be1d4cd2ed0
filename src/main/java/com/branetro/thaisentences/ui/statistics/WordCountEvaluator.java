/*
 * Rounds a linear blend of two integers for an animator. For example, 100 to 40 at fraction 0.25
 * gives 85.
 */
package com.branetro.thaisentences.ui.statistics;

import android.animation.TypeEvaluator;

class WordCountEvaluator implements TypeEvaluator<Integer> {
    final StatsActivity activity;

    WordCountEvaluator(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return Math.round(startInt + (fraction * (endValue - startInt)));
    }
}
