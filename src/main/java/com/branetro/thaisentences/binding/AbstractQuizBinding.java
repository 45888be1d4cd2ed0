/*
 * Declares the abstract data-binding base for a quiz layout. It keeps one public final field per
 * view, each filled once by the constructor, plus two bindable variables, a SentenceCollection and
 * a QuizViewModel. A concrete subclass passes the views to the constructor by position. The
 * constructor forwards the first three arguments to ViewDataBinding and copies every view into the
 * field of the same name. The same subclass must implement the two abstract setters, and the
 * matching getters only read back the protected fields, so what they return depends on what those
 * setters store. Views never change after construction, while the two variables can be replaced at
 * any time.
 */
package com.branetro.thaisentences.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * All binding work beyond holding references is left to ViewDataBinding and to the concrete
 * subclass; nothing in this class reads or writes the views.
 */
public abstract class AbstractQuizBinding extends ViewDataBinding {
    /**
     * Each view field is final and set exactly once in the constructor, so it holds whatever the
     * subclass passed, including null, for the life of the binding.
     */
    public final android.widget.RelativeLayout relativeLayout;
    public final android.widget.CheckBox checkBox;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final android.widget.Button button;
    public final android.widget.TextView textView;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView headerText;
    /**
     * Declared before subtitleText, yet the constructor takes subtitleText first, right after
     * headerText; both are TextView, so passing arguments in this field order would compile and
     * swap the two views.
     */
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView hintText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView counterText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView detailText;
    /**
     * The six numbered containers are all LinearLayout and keep the same order in the constructor,
     * so a misplaced argument still compiles and wires the wrong container.
     */
    public final android.widget.LinearLayout containerOne;
    public final android.widget.LinearLayout containerTwo;
    public final android.widget.LinearLayout containerThree;
    public final android.widget.LinearLayout containerFour;
    public final android.widget.LinearLayout containerFive;
    public final android.widget.LinearLayout containerSix;
    public final android.widget.TextView summaryText;
    public final androidx.cardview.widget.CardView summaryCard;
    public final android.widget.TextView footerText;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.Button actionButton;
    /**
     * Typed only as View, so any view the subclass passes fits here without a cast; callers
     * needing a specific widget type must cast it themselves.
     */
    public final android.view.View view;
    public final android.widget.Button practiseTyping;
    public final android.widget.TableLayout tableLayout;
    public final com.google.android.flexbox.FlexboxLayout flexLayout;
    public final android.widget.LinearLayout chipLayout;
    public final android.widget.TextView chipText;
    public final android.widget.TextView chipLabel;
    public final android.widget.LinearLayout panelLayoutOne;
    public final android.widget.LinearLayout panelLayoutTwo;
    public final android.widget.TextView panelText;
    /**
     * leftButton and rightButton share the ImageButton type and appear in this order in the
     * constructor too; swapping them compiles and reverses which button each field names.
     */
    public final android.widget.ImageButton leftButton;
    public final android.widget.ImageButton rightButton;
    public final android.widget.LinearLayout topLeftPanel;
    public final android.widget.LinearLayout topRightPanel;
    /**
     * readSentenceTyping is declared before readSentenceVoice, and the constructor takes them in that
     * same order. Keep that order when passing arguments.
     */
    public final android.widget.ImageButton readSentenceTyping;
    public final android.widget.ImageButton readSentenceVoice;
    public final android.widget.Button repeatLater;
    /**
     * repeatTypeBorder, sentenceDelimiter and sentenceDelimiter2 come in this order here and in the
     * parameter list. A swap compiles silently because all three are plain View.
     */
    public final android.view.View repeatTypeBorder;
    public final android.view.View sentenceDelimiter;
    public final android.view.View sentenceDelimiter2;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView messageText;
    public final android.widget.CheckBox optionCheckBox;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabButton;
    public final android.widget.RelativeLayout containerRoot;
    public final android.widget.TextView searchText;
    public final android.widget.EditText searchInput;
    public final android.widget.TextView progressText;
    public final android.widget.RelativeLayout overlayOne;
    public final android.widget.RelativeLayout overlayTwo;
    /**
     * cancelButton precedes confirmButton in both the fields and the parameters; as two Buttons
     * side by side, only their position keeps them apart.
     */
    public final android.widget.Button cancelButton;
    public final android.widget.Button confirmButton;
    public final android.view.View footerDivider;
    /**
     * Holds the collection a subclass stores through its setSentenceCollection; like any Java
     * reference field it starts as null, so getSentenceCollection returns null until something
     * assigns it.
     */
    protected com.branetro.thaisentences.data.models.SentenceCollection mSentenceCollection;
    /**
     * Same arrangement as mSentenceCollection: written by the subclass's setQuizViewModel, read by
     * getQuizViewModel, and null before the first assignment.
     */
    protected com.branetro.thaisentences.ui.quiz.QuizViewModel mQuizViewModel;
    /**
     * Callers must pass arguments in exactly this parameter order; every assignment below is by
     * name, so position matters only at the call itself, where many parameters of the same type
     * (TextView, LinearLayout, View) let a slip compile cleanly.
     */
    protected AbstractQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout relativeLayout
        , android.widget.CheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.Button button
        , android.widget.TextView textView
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView headerText
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
        , android.widget.TextView labelText
        , android.widget.TextView hintText
        , android.widget.TextView valueText
        , android.widget.TextView counterText
        , android.widget.TextView statusText
        , android.widget.TextView detailText
        , android.widget.LinearLayout containerOne
        , android.widget.LinearLayout containerTwo
        , android.widget.LinearLayout containerThree
        , android.widget.LinearLayout containerFour
        , android.widget.LinearLayout containerFive
        , android.widget.LinearLayout containerSix
        , android.widget.TextView summaryText
        , androidx.cardview.widget.CardView summaryCard
        , android.widget.TextView footerText
        , android.widget.LinearLayout footerLayout
        , android.widget.Button actionButton
        , android.view.View view
        , android.widget.Button practiseTyping
        , android.widget.TableLayout tableLayout
        , com.google.android.flexbox.FlexboxLayout flexLayout
        , android.widget.LinearLayout chipLayout
        , android.widget.TextView chipText
        , android.widget.TextView chipLabel
        , android.widget.LinearLayout panelLayoutOne
        , android.widget.LinearLayout panelLayoutTwo
        , android.widget.TextView panelText
        , android.widget.ImageButton leftButton
        , android.widget.ImageButton rightButton
        , android.widget.LinearLayout topLeftPanel
        , android.widget.LinearLayout topRightPanel
        , android.widget.ImageButton readSentenceTyping
        , android.widget.ImageButton readSentenceVoice
        , android.widget.Button repeatLater
        , android.view.View repeatTypeBorder
        , android.view.View sentenceDelimiter
        , android.view.View sentenceDelimiter2
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.TextView messageText
        , android.widget.CheckBox optionCheckBox
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabButton
        , android.widget.RelativeLayout containerRoot
        , android.widget.TextView searchText
        , android.widget.EditText searchInput
        , android.widget.TextView progressText
        , android.widget.RelativeLayout overlayOne
        , android.widget.RelativeLayout overlayTwo
        , android.widget.Button cancelButton
        , android.widget.Button confirmButton
        , android.view.View footerDivider
    ) {
        // Java requires this call before any field assignment, so the view fields are still null
        // while ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.checkBox = checkBox;
        this.constraintLayout = constraintLayout;
        this.button = button;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.headerText = headerText;
        // Assigned by name, so the subtitleText-before-titleText order of the parameters does not
        // swap these two fields.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.counterText = counterText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
        this.containerFive = containerFive;
        this.containerSix = containerSix;
        this.summaryText = summaryText;
        this.summaryCard = summaryCard;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.view = view;
        this.practiseTyping = practiseTyping;
        this.tableLayout = tableLayout;
        this.flexLayout = flexLayout;
        this.chipLayout = chipLayout;
        this.chipText = chipText;
        this.chipLabel = chipLabel;
        this.panelLayoutOne = panelLayoutOne;
        this.panelLayoutTwo = panelLayoutTwo;
        this.panelText = panelText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.topLeftPanel = topLeftPanel;
        this.topRightPanel = topRightPanel;
        this.readSentenceTyping = readSentenceTyping;
        this.readSentenceVoice = readSentenceVoice;
        this.repeatLater = repeatLater;
        this.repeatTypeBorder = repeatTypeBorder;
        this.sentenceDelimiter = sentenceDelimiter;
        this.sentenceDelimiter2 = sentenceDelimiter2;
        this.coordinatorLayout = coordinatorLayout;
        this.messageText = messageText;
        this.optionCheckBox = optionCheckBox;
        this.fabButton = fabButton;
        this.containerRoot = containerRoot;
        this.searchText = searchText;
        this.searchInput = searchInput;
        this.progressText = progressText;
        this.overlayOne = overlayOne;
        this.overlayTwo = overlayTwo;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.footerDivider = footerDivider;
    }
    /**
     * Left abstract so each concrete binding decides how storing a collection is handled; the
     * getter below returns only what that implementation puts in mSentenceCollection.
     */
    public abstract void setSentenceCollection(com.branetro.thaisentences.data.models.SentenceCollection SentenceCollection);
    /**
     * Returns the protected field as it stands, with no null check or copy.
     */
    public com.branetro.thaisentences.data.models.SentenceCollection getSentenceCollection() {
        return mSentenceCollection;
    }
    /**
     * Abstract for the same reason as setSentenceCollection; getQuizViewModel reflects whatever
     * the implementation keeps in mQuizViewModel.
     */
    public abstract void setQuizViewModel(com.branetro.thaisentences.ui.quiz.QuizViewModel QuizViewModel);
    public com.branetro.thaisentences.ui.quiz.QuizViewModel getQuizViewModel() {
        return mQuizViewModel;
    }
}
