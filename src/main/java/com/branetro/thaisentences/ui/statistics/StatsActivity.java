/*
 * Shows learning statistics: a streak percentage ring, animated totals for the "en-th" collection,
 * and two bar charts. onCreate starts the streak count in the background and binds the layout. It
 * registers a property callback so the ring is drawn once StreakStats calls notifyChange. Chart
 * data is loaded by an AsyncTask from SentenceStatsDao and passed twice to setupBarChart:
 * durations go to timeChart and counts to countChart. The totals count up from 0 over two seconds
 * through a rounding integer evaluator.
 */
package com.branetro.thaisentences.ui.statistics;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.firebase.components.Preconditions;
import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.SentenceCollection;

import app.base.BaseActivity;

import com.branetro.thaisentences.utils.TimeFormatter;

import app.binding.ActivityStatsBinding;


import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class StatsActivity extends BaseActivity {

    /**
     * Koin resolves each DAO lazily on the first getValue call.
     */
    Lazy<SentenceDao> sentenceDaoProvider = KoinJavaComponent.inject(SentenceDao.class);
    Lazy<SentenceStatsDao> statsProvider = KoinJavaComponent.inject(SentenceStatsDao.class);

    ActivityStatsBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updatePercentAnimation(ValueAnimator animation) {
        // The cast matches the evaluators below, which return Integer.
        Integer value = (Integer) animation.getAnimatedValue();
        binding.streakPercent.setPercent(value.intValue());
    }

    private void updateCountAnimation(DecimalFormat formatter, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        // updateCountAnimation drives sentenceCountText, while updateStreakAnimation drives
        // learnedCountText.
        binding.sentenceCountText.setText(formatter.format(value));
    }

    private void updateStreakAnimation(DecimalFormat formatter, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        binding.learnedCountText.setText(formatter.format(value));
    }

    /**
     * isDate chooses between TimeFormatter text and plain integers, both for value labels and for
     * left-axis labels.
     */
    private void setupBarChart(ArrayList<BarEntry> entries, BarChart chart, Boolean isDate) {
        BarDataSet dataSet = new BarDataSet(entries, "BarDataSet");
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry e, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The value is truncated to a long before formatting, so fractional durations are
                // dropped.
                if(isDate)
                    return TimeFormatter.formatDuration((long)value, false);
                else
                    return String.format("%d", (int)value);
            }
        });
        dataSet.setColor(getResources().getColor(R.color.md_green_accent_700));
        BarData barData = new BarData(dataSet);

        System.out.println(Arrays.toString(entries.toArray()));
        XAxis xaxis = chart.getXAxis();
        xaxis.setGranularity(1f);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xaxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                Calendar date = Calendar.getInstance();
                // The x value is truncated to whole days and multiplied by Fonts.MILLIS_PER_DAY to
                // get a time in milliseconds. The label is the day of month in the device time
                // zone, for example "22nd".
                date.setTimeInMillis((long) value * Fonts.MILLIS_PER_DAY);

                return date.get(Calendar.DAY_OF_MONTH) + ordinalSuffix(date.get(Calendar.DAY_OF_MONTH));
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setSpaceTop(20);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                if(isDate)
                    return TimeFormatter.formatDuration((long)value, false);
                else
                    return String.format("%d", (int)value);
            }
        });

        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setData(barData);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setLabelCount(10);

        // Half a second after setup, the viewport scrolls over one second to the last bar's x and
        // highest y. The null check skips this when the chart was cleared below.
        chart.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (chart.getBarData() != null)
                    chart.moveViewToAnimated(chart.getBarData().getXMax(),
                            chart.getBarData().getYMax(), YAxis.AxisDependency.RIGHT, 1000);
            }
        }, 500);

        chart.setVisibleXRangeMinimum(7);
        chart.setVisibleXRangeMaximum(10);
        chart.animateY(1000);
        leftAxis.setAxisMinimum(0f);

        // With no entries, the data is removed again. The chart then shows its empty state, and
        // the delayed scroll finds getBarData null.
        if(entries.toArray().length == 0) {
            chart.clear();
        }

        chart.invalidate();
    }

    private void loadBarChartData() {
        AsyncTask<Void, Void, SentenceStatsDao.ChartData> task = new AsyncTask<Void, Void, SentenceStatsDao.ChartData>() {
            @Override
            protected SentenceStatsDao.ChartData doInBackground(Void... voids) {
                // Runs off the main thread. hoursPerUnit is 24 and is handed to the DAO unchanged.
                return statsProvider.getValue().loadChartData(hoursPerUnit);
            }

            @Override
            protected void onPostExecute(SentenceStatsDao.ChartData data) {
                // onPostExecute runs on the main thread, so the charts are touched only there.
                // Time entries use duration labels and count entries use plain integers.
                setupBarChart(data.getTimeEntries(), binding.timeChart, true);
                setupBarChart(data.getCountEntries(), binding.countChart, false);
            }
        };

        task.execute();
    }

    String ordinalSuffix(int value) {
        // Throws IllegalArgumentException for anything outside 1 to 31.
        Preconditions.checkArgument(value >= 1 && value <= 31, "illegal day of month: " + value);
        // 11, 12 and 13 take "th" even though they end in 1, 2 or 3, while 21 gives "st", 22 "nd"
        // and 23 "rd".
        if (value >= 11 && value <= 13) {
            return "th";
        }
        switch (value % 10) {
            case 1:  return "st";
            case 2:  return "nd";
            case 3:  return "rd";
            default: return "th";
        }
    }

    private int hoursPerUnit = 24;

    private Float pendingPercent = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, is treated as back.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final StreakStats streakStats = new StreakStats(this);
        // loadStreak returns at once. Its onPostExecute is posted to the main thread, which is
        // busy in onCreate, so the callback registered below is always in place before the change
        // is announced.
        streakStats.loadStreak();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stats);
        binding.setStats(streakStats);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.menu_statistics);

        loadBarChartData();

        // The ring is set once the streak has been counted.
        streakStats.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showStreakPercent(streakStats);
            }
        });

        SentenceCollection collection = sentenceDaoProvider.getValue().getCollection("en-th");
        // With no "en-th" collection, the count texts are neither bound nor animated.
        if(collection != null) {
            binding.setCollection(collection);
            DecimalFormat formatter = new DecimalFormat("#,###,###");

            ValueAnimator countAnimator = new ValueAnimator();
            // The evaluator rounds linear progress. With a count of 1234, fraction 0.5 shows 617.
            countAnimator.setObjectValues(0, collection.getCount());
            countAnimator.addUpdateListener((animator) -> updateCountAnimation(formatter, animator));
            countAnimator.setEvaluator(new TypeEvaluator<Integer>() {

                @Override
                public Integer evaluate(float fraction, Integer startValue,
                                        Integer endValue) {
                    return Math.round(startValue + (endValue - startValue)
                            * fraction);
                }
            });

            countAnimator.setDuration(2000L);
            countAnimator.start();

            ValueAnimator streakAnimator = new ValueAnimator();
            streakAnimator.setObjectValues(0, collection.getLearnedCount());
            streakAnimator.addUpdateListener((animator) -> updateStreakAnimation(formatter, animator));
            streakAnimator.setEvaluator(new TypeEvaluator<Integer>() {

                @Override
                public Integer evaluate(float fraction, Integer startValue,
                                        Integer endValue) {
                    return Math.round(startValue + (endValue - startValue)
                            * fraction);
                }
            });

            streakAnimator.setDuration(2000L);
            streakAnimator.start();
        }
    }

    private void showStreakPercent(StreakStats streakStats) {
        float numerator = streakStats.getCurrentStreak();
        // refreshLongestStreak also persists a new record, so the denominator is at least the
        // current streak whenever that is positive and the ratio stays at or below 1.
        float denominator = streakStats.refreshLongestStreak();

        if(denominator != 0f) {
            ValueAnimator percentageAnimator = new ValueAnimator();
            // For example, a current streak of 3 with a longest of 8 gives 37.5, which rounds to
            // 38 percent.
            percentageAnimator.setObjectValues(0, Math.round((numerator/denominator)*100f));
            percentageAnimator.addUpdateListener((animator) -> updatePercentAnimation(animator));
            percentageAnimator.setEvaluator(new TypeEvaluator<Integer>() {

                @Override
                public Integer evaluate(float fraction, Integer startValue,
                                        Integer endValue) {
                    return Math.round(startValue + (endValue - startValue)
                            * fraction);
                }
            });

            percentageAnimator.setDuration(500L);
            percentageAnimator.start();
        } else {
            // A longest streak of 0 means the current streak is 0 or not yet loaded (-1). That raw
            // value is set without animation, which avoids dividing by zero.
            binding.streakPercent.setPercent(numerator);
        }
    }
}
