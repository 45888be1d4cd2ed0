package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stands in for MPAndroidChart's IAxisValueFormatter (com.github.PhilJay:MPAndroidChart v3.0.x is
 * not served): the text of an axis label.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
