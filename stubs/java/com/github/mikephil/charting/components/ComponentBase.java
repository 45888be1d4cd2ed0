package com.github.mikephil.charting.components;

/**
 * Stands in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): a part of the chart that is drawn only while enabled.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
