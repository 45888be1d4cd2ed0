/*
 * Forwards text-to-speech completion to the owning Speech object's doneListener, if one is set,
 * reading it at callback time; start and error events are ignored, so only onDone reaches the
 * listener.
 */
package com.branetro.thaisentences.utils;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class SpeechProgressListener extends UtteranceProgressListener {
    final Speech speech;

    SpeechProgressListener(Speech speech) {
        this.speech = speech;
    }

    @Override
    public void onDone(String utteranceId) {
        Log.d("ExampleSpeech", " onDone(String utteranceId)");
        if (this.speech.doneListener != null) {
            this.speech.doneListener.onFinished();
        }
    }

    @Override
    public void onError(String utteranceId) {
    }

    @Override
    public void onStart(String utteranceId) {
    }
}
