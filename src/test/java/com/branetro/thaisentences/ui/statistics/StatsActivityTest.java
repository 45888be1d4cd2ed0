/*
 * Checks StatsActivity under Robolectric. Test History rows are saved at noon, one per given day.
 * Background loads are held in a list, run after setup, and their results are delivered by idling
 * the main looper. The tests then search the view tree for the streak text and read the two charts
 * and the streak percentage.
 */
package com.branetro.thaisentences.ui.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branetro.thaisentences.data.models.History;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void answer(int daysAgo) {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.add(Calendar.DATE, -daysAgo);
        History history = new History();
        history.sentenceId = "en-th-1";
        history.collectionId = "en-th";
        history.startTime = noon.getTimeInMillis();
        history.endTime = noon.getTimeInMillis() + 5000;
        history.save();
    }

    /**
     * Searches the view and all its children, depth first, for a TextView whose text equals the
     * given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theScreenShowsTheStreakAndADayBarPerDayOfPractice() {
        List<Runnable> loads = new ArrayList<>();
        // Queued loads run only after setup returns, so they run after the activity exists, and
        // the idle then delivers their results.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        answer(0);
        answer(1);

        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class).setup().get();
        loads.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        // The main looper clock is moved on one second, so timed work posted there runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.executePendingBindings();

        assertTrue(shows(activity.binding.getRoot(), "2 days"));
        // Answers today and yesterday give "2 days". The private percent field of streakPercent is
        // read by reflection and must be 100.
        assertEquals(100f, (float) ReflectionHelpers.getField(activity.binding.streakPercent, "percent"), 0f);
        assertEquals(2, activity.binding.timeChart.getBarData().getEntryCount());
        assertEquals(2, activity.binding.countChart.getBarData().getEntryCount());
    }

    @Test
    public void aStreakOfMoreThanAMonthButUnderAYearIsShownAsOverThirtyDays() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // Forty answers on consecutive days, from today back, make a streak of 40, which is shown
        // as "> 30 days".
        for (int day = 0; day < 40; day++) {
            answer(day);
        }

        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class).setup().get();
        loads.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        activity.binding.executePendingBindings();

        assertTrue(shows(activity.binding.getRoot(), "> 30 days"));
    }
}
