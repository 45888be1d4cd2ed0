package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * Stands in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart v3.0.x is not served):
 * the data sets of a bar chart and their value ranges.
 */
public class BarData {

    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        // Arrays.asList gives a fixed-size list, so adding to getDataSets() throws here, while
        // MPAndroidChart copies the sets into an ArrayList.
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) {
            count += set.getValues().size();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                min = Math.min(min, e.getY());
            }
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }
}
