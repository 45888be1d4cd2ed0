/*
 * Declares the views and variables of a statistics screen: a scroll view, two bar charts, two ring
 * progress views, two side panels with icons, five cards, a summary row and six text views. A
 * subclass constructor passes all of these in, and they are exposed as final fields. A subclass
 * also implements the two setters, which decide how a stats model or a collection reaches the
 * views. The last values given are kept in the protected fields.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.statistics.StatsViewModel;
import com.branetro.thaisentences.utils.ColorfulRingProgressView;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class StatisticsBinding extends ViewDataBinding {

    /**
     * Holds the last model given to setStatistics, and is null until that is called.
     */
    protected StatsViewModel mStatsViewModel;
    /**
     * Holds the last collection given to setCollection, and is null until that is called.
     */
    protected SentenceCollection mCollection;

    protected StatisticsBinding(Object bindingComponent, View root, int localFieldCount
        , ScrollView scrollView
        , BarChart barChartPrimary
        , BarChart barChartSecondary
        , ColorfulRingProgressView ringProgressPrimary
        , ColorfulRingProgressView ringProgressSecondary
        , RelativeLayout leftPanel
        , RelativeLayout rightPanel
        , IconicsImageView leftIcon
        , IconicsImageView rightIcon
        , CardView cardFirst
        , CardView cardSecond
        , CardView cardThird
        , CardView cardFourth
        , CardView cardFifth
        , LinearLayout summaryLayout
        , TextView textFirst
        , TextView textSecond
        , TextView textThird
        , TextView textFourth
        , TextView textFifth
        , TextView textSixth
    ) {
        // Java requires the parent constructor to run first. Each view field is then assigned
        // exactly once, as final fields must be.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.barChartPrimary = barChartPrimary;
        this.barChartSecondary = barChartSecondary;
        this.ringProgressPrimary = ringProgressPrimary;
        this.ringProgressSecondary = ringProgressSecondary;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.cardFifth = cardFifth;
        this.summaryLayout = summaryLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }
    /**
     * These final fields are declared after the constructor, and all twenty-one are assigned
     * inside it.
     */
    public final ScrollView scrollView;
    public final BarChart barChartPrimary;
    public final BarChart barChartSecondary;
    public final ColorfulRingProgressView ringProgressPrimary;
    public final ColorfulRingProgressView ringProgressSecondary;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final IconicsImageView leftIcon;
    public final IconicsImageView rightIcon;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;
    public final CardView cardFifth;
    public final LinearLayout summaryLayout;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;

    /**
     * In the implementation here, passing a model also subscribes to its change events and
     * schedules a rebind of the streak texts.
     */
    public abstract void setStatistics(StatsViewModel statistics);

    /**
     * The implementation here only stores the collection.
     */
    public abstract void setCollection(SentenceCollection collection);
}
