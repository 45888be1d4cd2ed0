package com.github.mikephil.charting.utils;

/**
 * Stands in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): the chart's view port as handed to a value formatter. The app reads none of its members.
 */
public class ViewPortHandler {
}
