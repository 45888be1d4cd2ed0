/*
 * Opens SettingsActivity, takes the SettingsFragment at R.id.content and drives preferences by
 * their keys. The tests cover the daily reminder and its alarm, a Thai font past the free ones,
 * the exercises locked behind premium, and a progress reset that finishes after the screen is
 * destroyed.
 */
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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.utils.preferences.font.FontPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // setup() runs the whole start of the activity, and the idle lets posted work finish
        // before the fragment is looked up.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void turningOnTheDailyReminderStoresItAndSetsTheAlarm() {
        // The notification permission is granted before the click. The test then expects the
        // stored flag and exactly one scheduled alarm.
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
        // The font dialog is opened through the fragment directly, not by clicking the preference.
        settings.onDisplayPreferenceDialog(font);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Positions 0 to FREE_FONT_COUNT - 1 are the free fonts, so this position is the first one
        // past them. If the count were 3, it would be the fourth font. The stored value must stay
        // "0" and PremiumActivity must start.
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
        // A new activity and fragment are opened after the switch, and they show the preference
        // enabled.
        listening = open().findPreference("listening_comprehension");
        assertTrue(listening.isEnabled());
    }

    @Test
    public void aResetOfProgressThatEndsAfterTheScreenIsGoneStillResetsTheSentences() {
        SentenceDao dao = new SentenceDao();
        Sentence learned = new Sentence().setSentenceId("en-th-1").setCollectionId("en-th")
                .setSourceSentence("hello").setTargetSentence("สวัสดี").setRomanSentence("sawatdee").setPriority("1");
        learned.status = LearningStatus.DONE.getCode();
        dao.saveAll(Collections.singletonList(learned));
        dao.refreshCollection(new SentenceCollection().setId("en-th"));
        List<Runnable> resets = new ArrayList<>();
        // AsyncTasks are queued here instead of run, so the reset can be held back until after the
        // activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(resets::add);
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ((SettingsFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content))
                .findPreference("advanced_settings").performClick();
        ShadowLooper.idleMainLooper();
        ((NestedSettingsFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TAG_NESTED"))
                .findPreference("reset_progress").performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(confirm).getView()).setText("reset");
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        screen.pause().stop().destroy();
        resets.get(0).run();
        ShadowLooper.idleMainLooper();

        assertEquals(LearningStatus.TODO.getCode(), dao.getSentence("en-th-1").status);
    }
}
