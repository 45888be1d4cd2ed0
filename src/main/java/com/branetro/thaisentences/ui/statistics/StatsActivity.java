package com.branetro.thaisentences.ui.statistics;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.google.firebase.components.Preconditions;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.SentenceCollection;

import app.base.BaseActivity;

import app.alarm.DateFormatter;

import app.binding.StatsActivityBinding;

import app.config.AppConstants;

import app.store.SentenceStore;

import f1.j_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import l4.h_2;

import n1.i_2;

/**
 * Statistics screen showing the streak percentage, the sentence and learned counts, and two bar
 * charts.
 */
public class StatsActivity extends BaseActivity {

    h_2<SentenceStore> sentenceStoreProvider = j6.a_2.c(SentenceStore.class);
    h_2<SentenceStatsDao> statsProvider = j6.a_2.c(SentenceStatsDao.class);

    StatsActivityBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updatePercentAnimation(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        binding.streakPercent.setPercent(value.intValue());
    }

    private void updateCountAnimation(DecimalFormat formatter, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        binding.sentenceCountText.setText(formatter.format(value));
    }

    private void updateStreakAnimation(DecimalFormat formatter, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        binding.learnedCountText.setText(formatter.format(value));
    }

    /**
     * isDate chooses between DateFormatter text and plain integers, both for value labels and for
     * left-axis labels.
     */
    private void setupBarChart(ArrayList<f1.c_2> mylist, BarChart chart, Boolean isDate) {
        f1.b_2 dataSet = new f1.b_2(mylist, "BarDataSet");
        dataSet.K(new g1.d_2() {
            @Override
            public String a(float value, j_2 e, int dataSetIndex, i_2 viewPortHandler) {
                if(isDate)
                    return DateFormatter.format((long)value, false);
                else
                    return String.format("%d", (int)value);
            }
        });
        dataSet.P(getResources().getColor(R.color.md_green_accent_700));
        f1.a_2 barData = new f1.a_2(dataSet);

        System.out.println(Arrays.toString(mylist.toArray()));
        e1.h_2 xaxis = chart.getXAxis();
        xaxis.D(1f);
        xaxis.L(e1.h_2.a_2.BOTTOM);

        xaxis.H(new g1.c_2() {
            @Override
            public String a(float v, e1.a_2 axisBase) {
                Calendar mydate = Calendar.getInstance();
                // The x value is a count of days since the epoch, shown as day of month with a
                // suffix, e.g. a day falling on the 2nd reads "2nd". The cast drops any fraction
                // of a day first.
                mydate.setTimeInMillis((long) v * AppConstants.MILLIS_PER_DAY);

                return mydate.get(Calendar.DAY_OF_MONTH) + ordinalSuffix(mydate.get(Calendar.DAY_OF_MONTH));
            }
        });

        e1.i_2 leftAxis = chart.getAxisLeft();
        leftAxis.X(20);

        leftAxis.H(new g1.c_2() {
            @Override
            public String a(float v, e1.a_2 axisBase) {
                if(isDate)
                    return DateFormatter.format((long)v, false);
                else
                    return String.format("%d", (int)v);
            }
        });

        chart.setPinchZoom(false);
        chart.getDescription().g(false);
        chart.getAxisRight().g(false);
        chart.getLegend().g(false);
        chart.setData(barData);
        chart.getXAxis().C(false);
        chart.getXAxis().E(10);

        // Runs 500 ms later on the UI thread, so it checks again that the chart still has bar
        // data.
        chart.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (chart.getBarData() != null)
                    chart.U(chart.getBarData().l(),
                            chart.getBarData().n(), e1.i_2.a_2.RIGHT, 1000);
            }
        }, 500);

        chart.setVisibleXRangeMinimum(7);
        chart.setVisibleXRangeMaximum(10);
        chart.g(1000);
        leftAxis.B(0f);

        if(mylist.toArray().length == 0) {
            chart.i();
        }

        chart.invalidate();
    }

    private void loadBarChartData() {
        AsyncTask task = new AsyncTask<Void, Void, SentenceStatsDao.ChartData>() {
            @Override
            protected SentenceStatsDao.ChartData doInBackground(Void... voids) {
                // Runs off the UI thread with one unit per 24 hours. The charts are filled from
                // the result back on the UI thread.
                return statsProvider.getValue().loadChartData(hoursPerUnit);
            }

            @Override
            protected void onPostExecute(SentenceStatsDao.ChartData data) {
                // Both charts come from the same result, which must be non-null here.
                setupBarChart(data.getTimeEntries(), binding.timeChart, true);
                setupBarChart(data.getCountEntries(), binding.countChart, false);
            }
        };

        task.execute();
    }

    /**
     * 11, 12 and 13 are special cases: 21 gives "st", 12 gives "th", 23 gives "rd". A value
     * outside 1..31 throws IllegalArgumentException.
     */
    String ordinalSuffix(int value) {
        Preconditions.checkArgument(value >= 1 && value <= 31, "illegal day of month: " + value);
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
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadStreak returns before the streak is counted. Views bound to streakStats refresh
        // through notifyChange once it finishes.
        final StreakStats streakStats = new StreakStats(this);
        streakStats.loadStreak();

        binding = DataBindingUtil.setContentView(this, R.layout.stats_activity);
        binding.setStats(streakStats);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.menu_statistics);

        loadBarChartData();

        float numerator = streakStats.getCurrentStreak();
        // This call also stores a new longest streak if the current one exceeds it.
        float denominator = streakStats.refreshLongestStreak();

        // A zero longest streak would divide by zero. Otherwise the percentage is rounded, e.g. 3
        // of 8 days gives 37.5, shown as 38.
        if(denominator != 0f) {
            ValueAnimator percentageAnimator = new ValueAnimator();
            percentageAnimator.setObjectValues(0, Math.round((numerator/denominator)*100f));
            percentageAnimator.addUpdateListener((animator) -> updatePercentAnimation(animator));
            // Rounds the linear step so the animated value stays an Integer, which the update
            // listener casts to.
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
            binding.streakPercent.setPercent(numerator);
        }

        // If the collection is absent, the counts are neither bound nor animated.
        SentenceCollection collection = sentenceStoreProvider.getValue().getCollection("en-th");
        if(collection != null) {
            binding.setCollection(collection);
            // Groups thousands, e.g. 12345 shows as "12,345".
            DecimalFormat formatter = new DecimalFormat("#,###,###");

            ValueAnimator countAnimator = new ValueAnimator();
            countAnimator.setObjectValues(0, collection.getSentenceCount());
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
}
