/*
 * Formats y-axis labels the same way bars are labelled: as a duration through TimeFormatter when
 * isDate is true, otherwise as the value truncated to a whole number, so 12.6 shows as 12.
 */
package com.branetro.thaisentences.ui.statistics;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.branetro.thaisentences.utils.TimeFormatter;

class LeftAxisFormatter implements IAxisValueFormatter {
    final StatsActivity activity;
    final Boolean isDate;

    LeftAxisFormatter(StatsActivity activity, Boolean isDate) {
        this.activity = activity;
        this.isDate = isDate;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // isDate is a boxed Boolean, so it must not be null when a label is requested.
        if (isDate) {
            return TimeFormatter.formatDuration((long) value, false);
        } else {
            return String.format("%d", (int) value);
        }
    }
}
