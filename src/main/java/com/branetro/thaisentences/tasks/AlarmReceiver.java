/*
 * Handles two kinds of broadcast. After a device boot, it reschedules the daily alarm for the time
 * stored in Prefs and stops there. Any other broadcast makes it look up a sentence and post a quiz
 * notification. If the next-sentence lookup returns null, a fallback lookup is tried, and if that
 * is also null nothing is shown.
 */
package com.branetro.thaisentences.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;

import app.alarm.AlarmNotifier;

import com.branetro.thaisentences.repository.SentenceRepository;

import com.branetro.thaisentences.Prefs;

import com.branetro.thaisentences.data.dao.SentenceDao;

public class AlarmReceiver extends BroadcastReceiver {

    String logTag = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() !=null && context != null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            // Set the alarm here.
            Log.d(logTag, "onReceive: BOOT_COMPLETED");
            AlarmNotifier.scheduleDaily(context, AlarmReceiver.class, Prefs.getDailyNotificationTime(context));
            return;
        }

        // Each broadcast builds its own DAO and repository, so nothing is kept between calls.
        SentenceDao store = new SentenceDao();
        SentenceRepository finder = new SentenceRepository(store);
        boolean limit = Prefs.isSentenceQuiz(context);
        // The limit string is "1000" when the sentence quiz preference is on and "15" otherwise;
        // the fallback lookup gets the same value.
        Sentence target = finder.findNextSentence(context, "en-th", null, limit? "1000" : "15");
        if (target == null) {
            target = finder.findFallbackSentence(context,"en-th", null, limit? "1000" : "15");
        }
        if (target!=null) {
            AlarmNotifier.showNotification(context, SentenceQuizActivity.class, "Sentence of the day", target.targetSentence, target.targetChunkRomanSentence, SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN, target.sentenceId);
        }
    }
}
