package com.branetro.thaisentences.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.utils.preferences.font.FontPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
    public void aFontPastTheFreeOnesOpensThePremiumScreenAndKeepsTheFont() {
        SettingsFragment settings = open();
        FontPreference font = settings.findPreference("thai_font");
        settings.onDisplayPreferenceDialog(font);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getListView().performItemClick(null, Fonts.FREE_FONT_COUNT, 0);
        ShadowLooper.idleMainLooper();

        assertEquals("0", font.getValue());
        Intent started = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());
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
