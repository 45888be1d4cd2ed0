/*
 * Formats bar value labels in one of two ways, fixed at construction by isDate: as a duration
 * through TimeFormatter, or as a plain whole number.
 */
package com.branetro.thaisentences.ui.statistics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.branetro.thaisentences.utils.TimeFormatter;

class BarValueFormatter implements IValueFormatter {
    final StatsActivity activity;
    final Boolean isDate;

    BarValueFormatter(StatsActivity activity, Boolean isDate) {
        this.activity = activity;
        this.isDate = isDate;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (isDate) {
            // The float is truncated to long before formatting, so any fractional part is dropped.
            return TimeFormatter.formatDuration((long) value, false);
        } else {
            // The cast truncates toward zero, so 7.9 prints as 7.
            return String.format("%d", (int) value);
        }
    }
}
