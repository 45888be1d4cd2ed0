/*
 * A Runnable that scrolls a bar chart to the point of its largest x and y values, measured against
 * the right axis, animating over one second.
 */
package com.branetro.thaisentences.ui.statistics;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;

class DelayedChartAnimator implements Runnable{
    final StatsActivity activity;
    final BarChart chart;

    DelayedChartAnimator(StatsActivity activity, BarChart chart) {
        this.activity = activity;
        this.chart = chart;
    }

    @Override
    public void run() {
        // A chart with no bar data yet is left untouched.
        if (chart.getBarData() != null)
            chart.moveViewToAnimated(chart.getBarData().getXMax(),
                    chart.getBarData().getYMax(), YAxis.AxisDependency.RIGHT, 1000L);
    }

}
