/*
 * Runs AlarmReceiver and AlarmNotifier.scheduleDaily under Robolectric and checks their effects
 * through shadows of the system services. The daily test schedules a time five minutes in the past
 * and reads the recorded alarm. The notification test saves sentences, calls onReceive directly,
 * then inspects notification 100 and the intents of its content. The boot tests query the package
 * manager for boot receivers and count the scheduled alarms.
 */
package com.branetro.thaisentences.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;

import app.alarm.AlarmNotifier;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * The one application context shared by the scheduling calls and the service lookups, so
     * alarms and notifications land in the same shadows the assertions read.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The shadow records scheduled alarms instead of firing them, so trigger time and interval can
     * be read back.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void theDailyReminderRepeatsEachDayAtTheChosenTimeStartingTomorrowWhenItHasPassed() {
        // A time five minutes ago today has already passed, so the alarm is expected on the next
        // day at the same hour and minute, repeating every AlarmManager.INTERVAL_DAY. For example,
        // at 10:00 this gives 09:55 and the alarm lands tomorrow at 09:55. Taking DAY_OF_YEAR from
        // a clone moved one date forward keeps the check right across a month or year end.
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.MINUTE, -5);

        AlarmNotifier.scheduleDaily(context, AlarmReceiver.class, passed.getTimeInMillis());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar tomorrow = (Calendar) passed.clone();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(passed.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(passed.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void theAlarmPostsASentenceToLearnWhoseQuizItOpens() {
        Sentence sentence = new Sentence().setSentenceId("en-th-1").setCollectionId("en-th")
                .setSourceSentence("Hello").setTargetSentence("สวัสดี").setRomanSentence("sawatdee").setPriority("1");
        new SentenceDao().saveAll(Collections.singletonList(sentence));
        // The first onReceive runs while only en-th-1 is stored. Marking it DONE and adding
        // en-th-2 means the second onReceive must pick the sentence still to learn, so
        // notification 100 is expected to show en-th-2's target text and carry its id.
        new AlarmReceiver().onReceive(context, new Intent());
        sentence.status = LearningStatus.DONE.getCode();
        sentence.save();
        new SentenceDao().saveAll(Collections.singletonList(new Sentence().setSentenceId("en-th-2").setCollectionId("en-th")
                .setSourceSentence("We eat rice").setTargetSentence("เรา กิน ข้าว").setRomanSentence("rao kin khao").setPriority("1")));

        new AlarmReceiver().onReceive(context, new Intent());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("Sentence of the day", shadowOf(notification).getContentTitle().toString());
        assertEquals("เรา กิน ข้าว", shadowOf(notification).getContentText().toString());
        // getSavedIntents returns every intent of the pending intent; the last one is the one
        // checked for the sentence id extra.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals("en-th-2", opened[opened.length - 1].getStringExtra("arg_sentence_id"));
    }

    /** Robolectric hands a broadcast to every receiver of the manifest; the package manager tells which ones Android would reach. */
    @Test
    public void aRebootReachesTheReceiverOnlyOnceAReminderIsSet() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
        // Before any reminder, no receiver answers a boot broadcast aimed at this package. After
        // scheduleDaily exactly one does, so scheduling is expected to enable the boot receiver.
        assertTrue(context.getPackageManager().queryBroadcastReceivers(boot, 0).isEmpty());

        AlarmNotifier.scheduleDaily(context, AlarmReceiver.class, System.currentTimeMillis());
        assertEquals(1, context.getPackageManager().queryBroadcastReceivers(boot, 0).size());
    }

    @Test
    public void afterARebootTheReminderIsSetAgainWithoutANotification() {
        // Unlike the plain intent of the notification test, a boot intent is expected to
        // reschedule the single daily alarm and post no notification.
        new AlarmReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(1, alarms().getScheduledAlarms().size());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
