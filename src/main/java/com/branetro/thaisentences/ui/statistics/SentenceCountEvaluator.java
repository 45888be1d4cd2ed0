/*
 * Linear integer interpolation for an animator, rounded to the nearest whole number. For example,
 * 0 to 7 at fraction 0.5 gives 3.5, which rounds to 4.
 */
package com.branetro.thaisentences.ui.statistics;

import android.animation.TypeEvaluator;

class SentenceCountEvaluator implements TypeEvaluator<Integer> {
    final StatsActivity activity;

    SentenceCountEvaluator(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return Math.round(startInt + (fraction * (endValue - startInt)));
    }
}
