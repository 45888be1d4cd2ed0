/*
 * Schedules, cancels and posts the daily sentence notification. scheduleDaily first calls
 * cancelAlarm, which disables the receiver component and cancels the matching broadcast
 * PendingIntent, then re-enables the receiver and sets an inexact daily RTC_WAKEUP alarm. Both
 * build that PendingIntent from the same receiver class with request code 100, so cancelAlarm
 * matches what scheduleDaily set. showNotification posts under notification id 100 on a single
 * channel, with a content intent that opens two activities.
 */
package app.alarm;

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
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.home.HomeActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;

import java.util.Calendar;

import com.branetro.thaisentences.Prefs;

public class AlarmNotifier {

    /**
     * @param receiver receiver class
     */
    public static void cancelAlarm(Context context, Class<?> receiver) {

        ComponentName receiverComponentName = new ComponentName(context, receiver);
        // While disabled, the receiver gets no broadcasts until scheduleDaily enables it again.
        context.getPackageManager().setComponentEnabledSetting(receiverComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // FLAG_IMMUTABLE exists only from API 23 (M); older devices fall back to
        // FLAG_UPDATE_CURRENT.
        int iMutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, new Intent(context, receiver), iMutableFlag);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        // Cancelling the PendingIntent itself, beyond removing the alarm, invalidates it so a
        // later getBroadcast creates a fresh one.
        pendingIntent.cancel();

    }

    /**
     * @param context Activity context
     * @param receiver receiver class
     */
    public static void scheduleDaily(Context context, Class<?> receiver, long timeInMillis) {

        // Only the hour and minute of timeInMillis are kept; its date is dropped and the alarm
        // time is rebuilt on today's date.
        Calendar calendarAlert = Calendar.getInstance();
        calendarAlert.setTimeInMillis(timeInMillis);
        int pAlertHourOfDay = calendarAlert.get(Calendar.HOUR_OF_DAY);
        int pAlertMinute = calendarAlert.get(Calendar.MINUTE);

        Calendar calendarNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, pAlertHourOfDay);
        calendar.set(Calendar.MINUTE, pAlertMinute);
        calendar.set(Calendar.SECOND, 0);

        // cancelAlarm must run before the receiver is enabled below, because it disables the
        // component; the reverse order would leave the receiver disabled.
        cancelAlarm(context, receiver);
        // Example: timeInMillis gives 07:30 and it is now 09:00, so today's 07:30 has passed and
        // the first alarm is tomorrow at 07:30; at 06:00 it would fire today.
        if (calendar.before(calendarNow)) {
            calendar.add(Calendar.DATE, 1);
        }

        ComponentName receiverComponentName = new ComponentName(context, receiver);
        context.getPackageManager().setComponentEnabledSetting(receiverComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        int iMutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, new Intent(context, receiver), iMutableFlag);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Inexact repeating lets the system shift delivery, so the alarm arrives near the
            // chosen minute each day rather than exactly on it.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    }

    /**
     * @param context Activity context
     */
    public static void showNotification(Context context, Class<?> receiver, String title, String message, String bigMessage, SentenceQuizActivity.QuizMode quizType, String sentenceId) {

        // Here receiver is started as an activity through getActivities, and it gets the sentence
        // id and quiz mode as extras.
        Intent quizTypeIntent = new Intent(context, receiver);
        Intent activityHomeIntent = new Intent(context, HomeActivity.class);
        activityHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        quizTypeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        quizTypeIntent.putExtra("arg_sentence_id", sentenceId);
        quizTypeIntent.putExtra("arg_type", quizType);

        // Home screen first, then the quiz screen on top of it
        Intent[] intentArray = new Intent[2];
        intentArray[0] = activityHomeIntent;
        intentArray[1] = quizTypeIntent;
        int iMutableFlagPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_UPDATE_CURRENT writes the new sentence id and mode into an existing pending intent
        // with request code 100 instead of keeping its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 100, intentArray, iMutableFlagPendingIntent);

        Uri alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "default_channel_id";
        String sChannelName = "Sentence of the day";
        // bigMessage is appended only when the romanisation is shown.
        String bigText = !Prefs.isDisplayRoman(context) ? message : message + "\n" + bigMessage;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alertSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Since android Oreo notification channel is needed.
            NotificationChannel channel = new NotificationChannel(channelId, sChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                // Creating a channel whose id already exists does not add a second channel.
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            // The fixed id 100 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(100, builder.build());
        }

    }

}
