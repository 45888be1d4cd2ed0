/*
 * Saves History rows straight to the database at noon a given number of local days ago, with a set
 * duration. It then checks SentenceStatsDao's streak count and its chart data.
 */
package com.branetro.thaisentences.ui.statistics;

import static org.junit.Assert.assertEquals;

import com.branetro.thaisentences.data.models.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SentenceStatsDaoTest {
    private final SentenceStatsDao stats = new SentenceStatsDao();

    /** One answer at noon, daysAgo local days before today, taking the given milliseconds. */
    private static void answer(int daysAgo, long millis) {
        // The answer sits at noon, away from midnight, so that moving back by whole days always
        // lands on the intended date.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.add(Calendar.DATE, -daysAgo);
        History history = new History();
        history.sentenceId = "en-th-1";
        history.collectionId = "en-th";
        history.startTime = noon.getTimeInMillis();
        history.endTime = noon.getTimeInMillis() + millis;
        history.save();
    }

    @Test
    public void theStreakCountsTheDaysUpToTodayAndStopsAtTheFirstDayWithoutAnswers() {
        answer(0, 1000);
        answer(0, 1000);
        answer(1, 1000);
        answer(2, 1000);
        answer(4, 1000);
        answer(5, 1000);

        // Answers on days 0, 0, 1, 2, 4 and 5 make a streak of days 0 to 2, which is 3. Day 3 has
        // no answer and stops it, and the two answers on day 0 count as one day. An argument of 2
        // caps the count at 2.
        assertEquals(3, stats.countStreakDays(365));
        assertEquals(2, stats.countStreakDays(2));
    }

    @Test
    public void noAnswerTodayMeansNoStreak() {
        answer(1, 1000);

        // An answer yesterday with none today gives no streak at all.
        assertEquals(0, stats.countStreakDays(365));
    }

    @Test
    public void theChartHasOneBarPerDayWithTheTimeSpentAndTheNumberOfAnswers() {
        answer(3, 2000);
        answer(3, 3000);
        answer(0, 4000);

        // Day 3 sums 2000 + 3000 = 5000 ms over 2 answers, and day 0 has 4000 ms over 1 answer.
        // The days between get no bar, yet the x values are 3 apart, so x follows the day.
        SentenceStatsDao.ChartData data = stats.loadChartData(24);

        assertEquals(2, data.getTimeEntries().size());
        assertEquals(5000f, data.getTimeEntries().get(0).getY(), 0f);
        assertEquals(2f, data.getCountEntries().get(0).getY(), 0f);
        assertEquals(4000f, data.getTimeEntries().get(1).getY(), 0f);
        assertEquals(1f, data.getCountEntries().get(1).getY(), 0f);
        assertEquals(data.getTimeEntries().get(0).getX() + 3, data.getTimeEntries().get(1).getX(), 0f);
    }
}
