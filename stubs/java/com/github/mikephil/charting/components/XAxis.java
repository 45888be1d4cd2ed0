package com.github.mikephil.charting.components;

/**
 * Stands in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart v3.0.x is not served):
 * the x axis, with its labels above or under the bars.
 */
public class XAxis extends AxisBase {

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition pos) {
        this.position = pos;
    }

    /**
     * Only two of MPAndroidChart's five label positions exist in this stub.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
