package com.branetro.thaisentences.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private SettingsFragment open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void turningOnTheDailyReminderStoresItAndSetsTheAlarm() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SwitchPreferenceCompat reminder = open().findPreference("daily_notification");

        reminder.performClick();

        assertTrue(Prefs.isDailyNotification(context));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void theExtraExercisesNeedPremium() {
        Preference listening = open().findPreference("listening_comprehension");
        assertFalse(listening.isEnabled());

        Prefs.setSentenceQuiz(context, true);
        listening = open().findPreference("listening_comprehension");
        assertTrue(listening.isEnabled());
    }
}
