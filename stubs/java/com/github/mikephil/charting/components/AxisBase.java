package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stands in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): the settings of an axis that the chart reads when it draws the axis labels and grid.
 */
public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private float granularity;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean axisMinCustom;
    private float axisMinimum;

    /**
     * Null while none is set.
     */
    public IAxisValueFormatter getValueFormatter() {
        // When no formatter is set, MPAndroidChart builds and returns a default axis formatter
        // here, so its callers never get null; this stub does not.
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The least step between two labels; 0 while none is set.
     */
    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * As in MPAndroidChart, the count is kept within 2..25.
     */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isAxisMinCustom() {
        return axisMinCustom;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinCustom = true;
        this.axisMinimum = min;
    }
}
