/*
 * Labels chart x-axis values with a day of the month, treating each value as a count of days since
 * the epoch.
 */
package com.branetro.thaisentences.ui.statistics;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.branetro.thaisentences.Fonts;

import java.util.Calendar;

class DayAxisFormatter implements IAxisValueFormatter {
    final StatsActivity activity;
    DayAxisFormatter(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Calendar cal = Calendar.getInstance();
        // The fraction is cut before scaling, and Calendar uses the default time zone, so the
        // label is the local day in that zone.
        cal.setTimeInMillis((long) value * Fonts.MILLIS_PER_DAY);
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
    }
}
