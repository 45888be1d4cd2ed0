/*
 * Schedules, cancels and shows the daily sentence reminder. scheduleDailyReminder turns a stored
 * time into the next occurrence of that hour and minute, enables the target receiver, and sets a
 * daily inexact repeating alarm that broadcasts to it. cancelReminder disables the receiver and
 * removes the alarm. Both methods build the same Intent with request code 100, so the
 * PendingIntent that is cancelled matches the one that was scheduled. showNotification posts
 * notification 100, which opens the target activity on top of CollectionActivity.
 */
package com.branetro.thaisentences.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.collection.CollectionActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;

import java.util.Calendar;

public class ReminderScheduler {
    public static void scheduleDailyReminder(Context ctx, Class<?> target, long time) {
        Calendar usersTime = Calendar.getInstance();
        usersTime.setTimeInMillis(time);
        // Only the hour and minute of time are used; its date is dropped.
        int hours = usersTime.get(Calendar.HOUR_OF_DAY);
        int mins = usersTime.get(Calendar.MINUTE);

        Calendar now = Calendar.getInstance();
        // Today at the chosen time with seconds zeroed. Milliseconds keep the current value.
        Calendar firstAlarm = Calendar.getInstance();
        firstAlarm.set(Calendar.HOUR_OF_DAY, hours);
        firstAlarm.set(Calendar.MINUTE, mins);
        firstAlarm.set(Calendar.SECOND, 0);

        // This must run before the receiver is re-enabled below, because cancelling disables it;
        // in the other order the receiver would end up disabled.
        cancelReminder(ctx, target);
        // Example: at 20:00 with a chosen time of 08:30, today's 08:30 has passed, so the first
        // alarm is set for tomorrow at 08:30.
        if (firstAlarm.before(now))
            firstAlarm.add(Calendar.DATE, 1);

        ComponentName receiver = new ComponentName(ctx, target);
        PackageManager pm = ctx.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(ctx, target);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // The alarm is inexact, so the system may shift each delivery; RTC_WAKEUP wakes the device
        // at that wall-clock time.
        if (am != null)
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstAlarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelReminder(Context ctx, Class<?> target) {
        ComponentName receiver = new ComponentName(ctx, target);
        PackageManager pm = ctx.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(ctx, target);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (am != null)
            am.cancel(pendingIntent);
        // Also cancels the PendingIntent itself. FLAG_UPDATE_CURRENT creates one if none existed,
        // so there is always one to cancel here.
        pendingIntent.cancel();
    }

    public static void showNotification(Context context, Class<?> target, String title, String thai, String roman, SentenceQuizActivity.QuizMode type, String id) {
        Intent collectionScreen = new Intent(context, target);
        Intent collectionActivity = new Intent(context, CollectionActivity.class);

        collectionActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        collectionScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        collectionScreen.putExtra("arg_sentence_id", id);
        collectionScreen.putExtra("arg_type", type);

        // The two-Intent array builds a back stack, so pressing back from the target activity
        // lands on CollectionActivity. Request code 100 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent and replaces its extras with the newest sentence.
        PendingIntent pIntent = PendingIntent.getActivities(context, 100, new Intent[]{collectionActivity, collectionScreen}, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The collapsed text shows only the Thai; when the preference is on, the expanded big text
        // adds the romanization on a second line.
        String roma = !Prefs.isDisplayRoman(context) ? thai : thai + "\n" + roman;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default_channel_id");
        mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(thai);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(alarmSound);
        mBuilder.setContentIntent(pIntent);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(roma);

        mBuilder.setStyle(style);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from Android O on. Creating a channel whose id already exists does
        // nothing, and this id matches the one given to the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String default_importance = "default_channel_id";
            String name = "Sentence of the day";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(default_importance, name, importance);

            if (mNotificationManager != null)
                mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 100 replaces any earlier reminder notification instead of stacking a new
        // one.
        if (mNotificationManager != null)
            mNotificationManager.notify(100, mBuilder.build());
    }
}
