/*
 * Reads History rows through Select and reduces them in memory. countStreakDays keys each answer
 * by its local year and day of year, then walks back from today. loadChartData sums the time spent
 * and the number of answers per fixed block of hours. Both run their queries on the calling thread
 * and keep no state between calls.
 */
package com.branetro.thaisentences.ui.statistics;

import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.History;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Statistics read from the history table, where the quiz writes one row per answer.
 */
public class SentenceStatsDao {
    /**
     * Long, so hoursPerUnit times this is computed in long; a 24-hour unit is 86,400,000 ms.
     */
    private static final long MILLIS_PER_HOUR = 60L * 60L * 1000L;

    /**
     * The number of days in a row, ending today, with at least one answer, counted in local
     * days and at most maxDays. A day without an answer ends the streak.
     */
    public int countStreakDays(int maxDays) {
        // Today's local midnight, in the default time zone; it is both the query bound's base and
        // the first day the walk checks.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar first = (Calendar) day.clone();
        // Midnight of the oldest day the streak can reach: with maxDays 7 it is six days back, so
        // today plus six earlier days make seven.
        first.add(Calendar.DATE, 1 - maxDays);

        // Only answers from that midnight on are read, so the day set never holds older days.
        List<History> answers = new Select().from(History.class)
                .where("start_time >= ?", first.getTimeInMillis()).execute();
        Set<Long> days = new HashSet<>();
        Calendar answerDay = Calendar.getInstance();
        for (History answer : answers) {
            answerDay.setTimeInMillis(answer.startTime);
            // Key is year*1000 + day of year, so day 33 of year Y gives Y*1000+33. Day of year is
            // at most 366, so keys of different years never collide.
            days.add(answerDay.get(Calendar.YEAR) * 1000L + answerDay.get(Calendar.DAY_OF_YEAR));
        }

        int streak = 0;
        // Today is checked first, so with no answer today the streak is 0 even if yesterday had
        // answers. A maxDays of 0 or less also gives 0.
        while (streak < maxDays && days.contains(day.get(Calendar.YEAR) * 1000L + day.get(Calendar.DAY_OF_YEAR))) {
            streak++;
            // Stepping by DATE rather than by 24 hours keeps the walk on local midnights across
            // daylight-saving changes.
            day.add(Calendar.DATE, -1);
        }
        return streak;
    }

    /**
     * Groups the answers into units of hoursPerUnit hours since the epoch. Each unit with answers
     * gets one entry in each list, at x = the unit's number: the time spent answering in
     * milliseconds, and the number of answers. The entries are in the order of x.
     */
    public ChartData loadChartData(int hoursPerUnit) {
        // hoursPerUnit must be positive: 0 makes unitMillis 0, and the division below throws
        // ArithmeticException.
        long unitMillis = hoursPerUnit * MILLIS_PER_HOUR;
        // TreeMap keeps the unit numbers sorted, which gives the x order. Each value is
        // {milliseconds spent, answer count}.
        Map<Long, long[]> units = new TreeMap<>();
        List<History> answers = new Select().from(History.class).execute();
        for (History answer : answers) {
            // Units count from the epoch, not from local midnight. With hoursPerUnit 24, an answer
            // 36 hours after the epoch lands in unit 1.
            long[] unit = units.get(answer.startTime / unitMillis);
            if (unit == null) {
                unit = new long[2];
                units.put(answer.startTime / unitMillis, unit);
            }
            unit[0] += answer.endTime - answer.startTime;
            unit[1]++;
        }

        ChartData data = new ChartData();
        for (Map.Entry<Long, long[]> unit : units.entrySet()) {
            // Both lists get an entry for the same keys in the same order, so index i of one
            // matches index i of the other.
            data.timeEntries.add(new BarEntry(unit.getKey(), unit.getValue()[0]));
            data.countEntries.add(new BarEntry(unit.getKey(), unit.getValue()[1]));
        }
        return data;
    }

    /**
     * Holds the two parallel lists. The getters hand out the lists themselves, so a caller's
     * change alters this ChartData.
     */
    public static class ChartData {
        private final ArrayList<BarEntry> timeEntries = new ArrayList<>();
        private final ArrayList<BarEntry> countEntries = new ArrayList<>();

        public ArrayList<BarEntry> getTimeEntries() {
            return timeEntries;
        }

        public ArrayList<BarEntry> getCountEntries() {
            return countEntries;
        }
    }
}
