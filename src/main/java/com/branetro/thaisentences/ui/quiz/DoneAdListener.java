/*
 * Moves the quiz to its DONE step when the ad this listener is attached to is closed, so the step
 * waits for the ad to be dismissed.
 */
package com.branetro.thaisentences.ui.quiz;

import com.google.android.gms.ads.AdListener;
import com.branetro.thaisentences.data.models.NextStep;

class DoneAdListener extends AdListener {
    final SentenceQuizActivity activity;

    DoneAdListener(SentenceQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.proceed(NextStep.DONE);
    }
}
