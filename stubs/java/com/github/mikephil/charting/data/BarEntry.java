package com.github.mikephil.charting.data;

/**
 * Stands in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): one bar.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
