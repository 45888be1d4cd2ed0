package com.github.mikephil.charting.components;

/**
 * Stands in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart v3.0.x is not served):
 * while enabled the chart draws each data set's colour and label under the bars.
 */
public class Legend extends ComponentBase {
}
