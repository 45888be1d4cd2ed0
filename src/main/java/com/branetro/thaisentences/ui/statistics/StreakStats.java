/*
 * Observable holder for the current and longest learning streaks in days, bound to the stats
 * layout. The current streak starts at -1 and is filled by loadStreak from SentenceStatsDao on a
 * background thread, then announced with notifyChange. The longest streak is kept in the
 * activity's private preferences under "daysLongestStreak". Both refreshLongestStreak and
 * formatLongestStreak raise it when the current streak exceeds it. The format methods turn day
 * counts into short display text.
 */
package com.branetro.thaisentences.ui.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.databinding.BaseObservable;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class StreakStats extends BaseObservable {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private int currentStreak = -1;
    private int longestStreak = -1;

    public StreakStats(final Activity activity) {
        super();
        // getPreferences gives a file private to this activity, so the stored record is shared
        // only by screens that use the same activity class.
        prefs = activity.getPreferences(Context.MODE_PRIVATE);
    }

    public String formatCurrentStreak() {
        String currentStreak = "???";

        // Shows "???" until loadStreak has stored a count.
        if(this.currentStreak < 0)
            return currentStreak;

        // Below 30 days the exact count is shown: 1 gives "1 day" and 12 gives "12 days". From 30
        // to 364 days the text is always "> 30 days". From 365 days it shows months as days
        // divided by 30, so 400 gives "> 13 months".
        if (this.currentStreak < 30) {
            currentStreak =
                    String.format((this.currentStreak == 1) ? "%d day"
                            : "%d days", this.currentStreak);
        } else {
            if (this.currentStreak < 365)
                currentStreak =
                        String.format("> %d days", 30);
            else {
                currentStreak =
                        String.format("> %d months", this.currentStreak / 30);
            }
        }

        return currentStreak;
    }

    public Integer refreshLongestStreak() {
        this.longestStreak = prefs.getInt("daysLongestStreak", 0);

        // apply writes the new record asynchronously. The field already holds it, so the returned
        // value is current.
        if (this.currentStreak > this.longestStreak) {
            this.longestStreak = this.currentStreak;

            editor = prefs.edit();
            editor.putInt("daysLongestStreak", this.longestStreak);
            editor.apply();
        }

        return this.longestStreak;
    }

    public String formatLongestStreak() {
        String longestStreak = "???";
        this.longestStreak = prefs.getInt("daysLongestStreak", 0);

        // Because of the 0 default, the longest value is negative only if a negative number was
        // stored. A current streak that is still -1 yields "???".
        if(this.currentStreak < 0 || this.longestStreak < 0)
            return longestStreak;

        if (this.currentStreak > this.longestStreak) {
            this.longestStreak = this.currentStreak;

            editor = prefs.edit();
            editor.putInt("daysLongestStreak", this.longestStreak);
            editor.apply();
        }

        // Uses the same thresholds as formatCurrentStreak, applied to the longest streak.
        if (this.longestStreak < 30) {
            longestStreak =
                    String.format((this.longestStreak == 1) ? "%d day"
                            : "%d days", this.longestStreak);
        } else {
            if (this.longestStreak < 365)
                longestStreak =
                        String.format("> %d days", 30);
            else {
                longestStreak =
                        String.format("> %d months", this.longestStreak / 30);
            }
        }

        return longestStreak;
    }

    Lazy<SentenceStatsDao> statsProvider = KoinJavaComponent.inject(SentenceStatsDao.class);

    void loadStreak() {
        // Loads the current streak in the background, then refreshes bound views.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Counted over a window of 365 and written on the background thread. Readers see
                // it after onPostExecute runs on the main thread.
                StreakStats.this.currentStreak = statsProvider.getValue().countStreakDays(365);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Tells bound views and the activity's property callback to re-read every
                // property.
                notifyChange();
            }
        };

        task.execute();
    }

    public Integer getCurrentStreak() {
        // Returns -1 until loadStreak has finished.
        return currentStreak;
    }
}
