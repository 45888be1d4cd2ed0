/*
 * Interpolates integers linearly for an animator: start plus fraction times the span, rounded to
 * the nearest whole number. For example, 10 to 20 at fraction 0.5 gives 15.
 */
package com.branetro.thaisentences.ui.statistics;

import android.animation.TypeEvaluator;

class AnimatedIntEvaluator implements TypeEvaluator<Integer> {
    final StatsActivity activity;

    AnimatedIntEvaluator(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return Math.round(startInt + (fraction * (endValue - startInt)));
    }
}
