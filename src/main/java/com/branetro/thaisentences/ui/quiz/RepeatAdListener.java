package com.branetro.thaisentences.ui.quiz;

import com.google.android.gms.ads.AdListener;
import com.branetro.thaisentences.data.models.NextStep;

/**
 * Moves the quiz to REPEAT only when the ad is closed.
 */
class RepeatAdListener extends AdListener {
    final SentenceQuizActivity activity;

    RepeatAdListener(SentenceQuizActivity a) {
        activity = a;
    }

    @Override
    public void onAdClosed() {
        activity.proceed(NextStep.REPEAT);
    }
}
