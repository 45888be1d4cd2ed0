/*
 * Preference that lets the user pick the daily reminder time in a TimePicker dialog. calendar
 * holds the shown hour and minute: onSetInitialValue loads it, onBindDialogView copies it into the
 * picker, and onDialogClosed reads the picker back, persists the millis and reschedules
 * AlarmReceiver through ReminderScheduler. getSummary formats the time from Prefs, not from
 * calendar.
 */
package com.branetro.thaisentences.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.tasks.AlarmReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePreference extends DialogPreference {

    private Calendar calendar;
    private TimePicker picker = null;
    private Dialog dialog;

    public TimePreference(Context context) {
        this(context, null);
    }

    public TimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPositiveButtonText(R.string.ok);
        setNegativeButtonText(R.string.cancel);

        calendar = new GregorianCalendar();
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public CharSequence getSummary() {
        return DateFormat.getTimeFormat(getContext()).format(new Date(Prefs.getDailyNotificationTime(getContext())));
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // picker is set by onCreateDialogView, which DialogPreference calls before this binding
        // step.
        picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    @Override
    protected View onCreateDialogView() {

        picker = new TimePicker(getContext());
        return (picker);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            // Only the hour and minute change; calendar keeps its loaded date, which
            // ReminderScheduler ignores.
            calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            calendar.set(Calendar.MINUTE, picker.getCurrentMinute());

            CharSequence summary = getSummary();
            setSummary(summary);

            // The change listener can veto persisting the new value.
            if (callChangeListener(calendar.getTimeInMillis())) {
                persistLong(calendar.getTimeInMillis());
                notifyChanged();
            }

            // Runs even when the change was vetoed, and uses the time from Prefs rather than from
            // calendar.
            ReminderScheduler.scheduleDailyReminder(getContext(), AlarmReceiver.class, Prefs.getDailyNotificationTime(getContext()));

            Toast.makeText(getContext(), "Reminder set for " + DateFormat.getTimeFormat(getContext()).format(new Date(calendar.getTimeInMillis())), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default is read as a string from the XML attribute.
        return (a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        // Every branch takes the time from Prefs, except a restore with no default, which reads
        // the persisted long and falls back to the Prefs time. defaultValue itself is never
        // applied.
        if (restore) {
            if (defaultValue == null) {

                long millis;
                millis = getPersistedLong(Prefs.getDailyNotificationTime(getContext()));
                calendar.setTimeInMillis(millis);
            } else {
                calendar.setTimeInMillis(Prefs.getDailyNotificationTime(getContext()));
            }
        } else {
            if (defaultValue == null) {
                calendar.setTimeInMillis(Prefs.getDailyNotificationTime(getContext()));
            } else {
                calendar.setTimeInMillis(Prefs.getDailyNotificationTime(getContext()));
            }
        }

        CharSequence summary = getSummary();
        setSummary(summary);
    }
}
