package com.github.mikephil.charting.components;

/**
 * Stands in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): the chart's description, which the app only disables; it holds no text, so nothing is
 * drawn for it.
 */
public class Description extends ComponentBase {
}
