package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Stands in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): the bars of one series with their label, colour and value formatter.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private IValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.entries = yVals;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Null while none is set.
     */
    public IValueFormatter getValueFormatter() {
        // MPAndroidChart returns its default value formatter here when none is set; this stub
        // gives null.
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
