/*
 * Formats durations as clock-style strings and holds shared US-locale date patterns; both branches
 * of formatDuration read the value as milliseconds, and the flag only picks hours:minutes or
 * hours:minutes:seconds.
 */
package com.branetro.thaisentences.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Hours are not wrapped, so more than 99 hours prints three digits; for example 3,725,000
     * gives "01:02" when inMillis is true and "01:02:05" when false.
     */
    public static String formatDuration(long duration, boolean inMillis) {
        // formats duration given in milliseconds
        if (inMillis) {
            long hours;
            long minutes;
            // in minutes
            minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
            hours = minutes / 60;
            return String.format(Locale.US, "%02d:%02d",
                    hours,
                    Math.abs(minutes % 60)
            );
        } else {
            long seconds;
            long minutes;
            long hours;
            seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
            minutes = seconds / 60;
            hours = minutes / 60;
            return String.format(Locale.US, "%02d:%02d:%02d",
                    hours,
                    Math.abs(minutes % 60),
                    Math.abs(seconds % 60)
            );
        }
    }


}
