/*
 * Moves the quiz to its REPEAT step when the attached ad is closed, so repeating waits for the ad
 * to be dismissed.
 */
package com.branetro.thaisentences.ui.quiz;

import com.google.android.gms.ads.AdListener;
import com.branetro.thaisentences.data.models.NextStep;

class RepeatAdListener extends AdListener {
    final SentenceQuizActivity activity;

    RepeatAdListener(SentenceQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.proceed(NextStep.REPEAT);
    }
}
