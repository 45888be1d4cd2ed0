package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart v3.0.x is not
 * served): a plain view that holds the bar data and draws the bars, their value labels, the axes'
 * labels and grid lines and the legend, asking the given formatters for every text. It neither
 * zooms nor drags: the visible x range and moveViewToAnimated choose the bars in view, and the
 * whole y range is always shown. Only the members the app calls.
 */
public class BarChart extends View {

    /** As in MPAndroidChart: the width of a bar in x units, the room under the lowest value. */
    private static final float BAR_WIDTH = 0.85f;
    private static final float SPACE_BOTTOM_PERCENT = 10f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("#,##0.#");

    private BarData data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value at the left edge of the bars' area. */
    private float lowestVisibleX;
    /** The share of each bar's height that is drawn; animateY raises it from 0 to 1. */
    private float phaseY = 1f;

    /**
     * Only this constructor exists here, unlike MPAndroidChart, whose BarChart can also be built
     * from a Context alone or with a style attribute.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The description is held but never drawn here, unlike MPAndroidChart, which draws an enabled
     * description's text in the chart's bottom-right corner.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This view does not zoom, so there is nothing to set.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
        this.lowestVisibleX = data == null ? 0f : data.getXMin() - BAR_WIDTH / 2f;
    }

    public BarData getBarData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * This view does not zoom in, so a least visible range changes nothing.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    /**
     * Slides the bars so that xValue comes to the left edge, as far as the data reaches. The whole
     * y range is always in view, so yValue and axis change nothing here.
     */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        if (data == null) return;
        ValueAnimator animator = ValueAnimator.ofFloat(visibleLeft(), xValue);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            lowestVisibleX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float xRangeMin() {
        return data.getXMin() - BAR_WIDTH / 2f;
    }

    private float xRange() {
        return data.getXMax() + BAR_WIDTH / 2f - xRangeMin();
    }

    private float visibleXRange() {
        return Math.min(xRange(), visibleXRangeMaximum);
    }

    private float visibleLeft() {
        float last = xRangeMin() + xRange() - visibleXRange();
        return Math.max(xRangeMin(), Math.min(lowestVisibleX, last));
    }

    private String axisLabel(AxisBase axis, float value) {
        return axis.getValueFormatter() != null
                ? axis.getValueFormatter().getFormattedValue(value, axis)
                : defaultFormat.format(value);
    }

    /**
     * The label values between min and max, spaced as MPAndroidChart spaces them: about
     * labelCount of them at a round interval, at least the granularity apart.
     */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        double interval = roundToNextSignificant((max - min) / axis.getLabelCount());
        if (axis.getGranularity() > 0f) {
            interval = Math.max(interval, axis.getGranularity());
        }
        if (!(interval > 0) || Double.isInfinite(interval)) {
            return values;
        }
        double magnitude = roundToNextSignificant(Math.pow(10, Math.floor(Math.log10(interval))));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        for (double v = Math.ceil(min / interval) * interval; v <= max; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) {
            return 0;
        }
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(number))));
        return Math.round(number * magnitude) / magnitude;
    }

    /**
     * No axis lines and no highlight of a tapped bar are drawn here, and the view ignores touches.
     * MPAndroidChart draws axis lines by default and highlights a bar when it is tapped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = paint.getTextSize();
        float pad = textHeight / 2f;

        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        // The y range as MPAndroidChart computes it: room above the highest value and, unless a
        // minimum is set, under the lowest.
        float dataMin = data.getYMin();
        float dataMax = data.getYMax();
        if (dataMin == dataMax) {
            dataMin -= 1f;
            dataMax += 1f;
        }
        float range = dataMax - dataMin;
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataMin - range / 100f * SPACE_BOTTOM_PERCENT;
        float yMax = dataMax + range / 100f * axisLeft.getSpaceTop();
        List<Float> yLabels = labelValues(axisLeft, yMin, yMax);

        float leftWidth = 0f;
        float rightWidth = 0f;
        for (float v : yLabels) {
            if (axisLeft.isEnabled()) leftWidth = Math.max(leftWidth, paint.measureText(axisLabel(axisLeft, v)) + pad);
            if (axisRight.isEnabled()) rightWidth = Math.max(rightWidth, paint.measureText(axisLabel(axisRight, v)) + pad);
        }
        boolean xLabels = xAxis.isEnabled();
        float left = pad + leftWidth;
        float right = getWidth() - pad - rightWidth;
        float top = pad + textHeight + (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight + pad : 0f);
        float bottom = getHeight() - pad
                - (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight + pad : 0f)
                - (legend.isEnabled() ? textHeight + pad : 0f);
        if (right <= left || bottom <= top) return;

        float xLeft = visibleLeft();
        float xShown = visibleXRange();
        float xScale = (right - left) / xShown;
        float yScale = (bottom - top) / (yMax - yMin);

        // y labels and horizontal grid lines
        for (float v : yLabels) {
            float y = bottom - (v - yMin) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.BLACK);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLabel(axisLeft, v), left - pad, y + textHeight / 3f, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisLabel(axisRight, v), right + pad, y + textHeight / 3f, paint);
            }
        }

        // x labels and vertical grid lines
        for (float v : labelValues(xAxis, xLeft, xLeft + xShown)) {
            float x = left + (v - xLeft) * xScale;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xLabels) {
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + pad + textHeight : top - pad - textHeight;
                canvas.drawText(axisLabel(xAxis, v), x, y, paint);
            }
        }

        // bars, from 0 to their value, each with its value label above it
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            BarDataSet set = data.getDataSets().get(i);
            for (BarEntry e : set.getValues()) {
                float x0 = Math.max(left, left + (e.getX() - BAR_WIDTH / 2f - xLeft) * xScale);
                float x1 = Math.min(right, left + (e.getX() + BAR_WIDTH / 2f - xLeft) * xScale);
                if (x1 - x0 < 1f) continue;
                float yValue = bottom - (Math.max(yMin, Math.min(yMax, e.getY() * phaseY)) - yMin) * yScale;
                float yZero = bottom - (Math.max(yMin, Math.min(yMax, 0f)) - yMin) * yScale;
                paint.setColor(set.getColor());
                canvas.drawRect(x0, Math.min(yValue, yZero), x1, Math.max(yValue, yZero), paint);
                if (e.getX() >= xLeft && e.getX() <= xLeft + xShown) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, viewPortHandler)
                            : defaultFormat.format(e.getY());
                    paint.setColor(Color.BLACK);
                    canvas.drawText(text, (x0 + x1) / 2f, Math.min(yValue, yZero) - pad / 2f, paint);
                }
            }
        }

        // legend: each data set's colour and label
        if (legend.isEnabled()) {
            float x = left;
            float y = getHeight() - pad;
            paint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - textHeight * 0.8f, x + textHeight * 0.8f, y, paint);
                x += textHeight + pad / 2f;
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, y, paint);
                x += paint.measureText(set.getLabel()) + textHeight;
            }
        }
    }
}
