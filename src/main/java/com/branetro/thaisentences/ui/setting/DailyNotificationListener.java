/*
 * Turns the daily reminder alarm on or off when the daily notification preference is toggled,
 * scheduling it at the stored notification time.
 */
package com.branetro.thaisentences.ui.setting;

import android.preference.Preference;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.tasks.AlarmReceiver;
import com.branetro.thaisentences.utils.ReminderScheduler;

class DailyNotificationListener implements Preference.OnPreferenceChangeListener {

  final SettingsFragment fragment;

  DailyNotificationListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Android calls this before it saves the new value, so the stored flag still holds the old
    // state: true means the user is switching reminders off.
    boolean cancelNotification = Prefs.isDailyNotification(fragment.getActivity());
    if (cancelNotification) {
      ReminderScheduler.cancelReminder(fragment.getActivity(), AlarmReceiver.class);
    } else {
      ReminderScheduler
          .scheduleDailyReminder(fragment.getActivity(), AlarmReceiver.class,
              Prefs.getDailyNotificationTime(fragment.getActivity()));
    }
    // Returning true lets the toggle be saved.
    return true;
  }
}
