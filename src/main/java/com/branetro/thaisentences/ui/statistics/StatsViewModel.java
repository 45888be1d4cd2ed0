/*
 * Exposes streak figures to data binding. The current streak is computed by LoadStreakTask and
 * pushed out through notifyChange. The longest streak lives in the activity's private preferences
 * and is raised whenever a getter sees the current streak exceed it. The text getters sort the
 * values into short labels.
 */
package com.branetro.thaisentences.ui.statistics;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import javax.inject.Inject;

/**
 * Backing bean for statistics view ring progress values.
 */
public class StatsViewModel extends BaseObservable {
    /**
     * A value of -1 marks a streak that is not loaded yet, which the text getter shows as "???".
     */
    int currentStreak = -1;
    private int longestStreak = -1;

    @Inject
    SentenceStatsDao repository;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public StatsViewModel(Activity activity) {
        prefs = activity.getPreferences(Activity.MODE_PRIVATE);
    }

    @Bindable
    public Integer getCurrentStreak() {
        return currentStreak;
    }

    @Bindable
    public String getCurrentStreakText() {
        if (currentStreak < 0) {
            return "???";
        } else if (currentStreak < 30) {
            if (currentStreak == 1) {
                return String.format("%d day", currentStreak);
            } else {
                return String.format("%d days", currentStreak);
            }
        } else if (currentStreak < 365) {
            return String.format("> %d days", 30);
        } else {
            // Months are whole 30-day units, so 400 days shows "> 13 months". Every streak from 30
            // to 364 days shows "> 30 days".
            return String.format("> %d months", currentStreak/30);
        }
    }

    @Bindable
    public Integer getLongestStreak() {
        // While currentStreak is still -1, the stored value (default 0) is returned unchanged.
        longestStreak = prefs.getInt("daysLongestStreak", 0);
        if (currentStreak > longestStreak) {
            longestStreak = currentStreak;
            editor = prefs.edit();
            editor.putInt("daysLongestStreak", longestStreak);
            editor.apply();
        }
        return longestStreak;
    }

    @Bindable
    public String getLongestStreakText() {
        longestStreak = prefs.getInt("daysLongestStreak", 0);
        // Unlike getLongestStreak, this reports the value as unknown until the current streak has
        // loaded.
        if (currentStreak < 0 || longestStreak < 0) return "???";
        if (currentStreak > longestStreak) {
            longestStreak = currentStreak;
            editor = prefs.edit();
            editor.putInt("daysLongestStreak", longestStreak);
            editor.apply();
        }

        if (longestStreak < 30) {
            if (longestStreak == 1) {
                return String.format("%d day", longestStreak);
            } else {
                return String.format("%d days", longestStreak);
            }
        } else if (longestStreak < 365) {
            return String.format("> %d days", 30);
        } else {
            return String.format("> %d months", longestStreak/30);
        }
    }

    void loadStreak() {
        // repository must already be injected, because the task's background step reads it.
        new LoadStreakTask(this).execute();
    }
}
