package com.github.mikephil.charting.components;

/**
 * Stands in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart v3.0.x is not served):
 * the y axis on the left or the right of the bars.
 */
public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    /**
     * The room above the highest value, in percent of the axis range.
     */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
