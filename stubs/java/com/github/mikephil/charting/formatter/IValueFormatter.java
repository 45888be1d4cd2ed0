package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stands in for MPAndroidChart's IValueFormatter (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): the text of a bar's value label.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
