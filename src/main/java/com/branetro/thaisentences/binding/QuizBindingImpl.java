/*
 * Binds a quiz screen to two variables, a quiz view model and a sentence collection, by writing
 * their texts into text views. Each setter stores its variable, sets that variable's dirty bit and
 * requests a rebind. The view model is also registered for change events, and onFieldChange turns
 * those events back into the same bit. executeBindings snapshots and clears the bits under the
 * lock, reads only the values whose bits are set, and writes each group of views once. Bit 0x1
 * selects the view-model group, 0x2 the collection group, and 0x4 forces both.
 */
package com.branetro.thaisentences.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.branetro.thaisentences.data.models.NextStep;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.quiz.QuizViewModel;
import com.branetro.thaisentences.R;

public class QuizBindingImpl extends AbstractQuizBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 15 are not
     * listed, because the root and the data-bound views are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_main2, 16);
        sViewsWithIds.put(R.id.todoHeader, 17);
        sViewsWithIds.put(R.id.final_message, 18);
        sViewsWithIds.put(R.id.transition_layout, 19);
        sViewsWithIds.put(R.id.known_sentence_layout, 20);
        sViewsWithIds.put(R.id.read_sentence_comprehension_ll, 21);
        sViewsWithIds.put(R.id.read_sentence_comprehension, 22);
        sViewsWithIds.put(R.id.sentence_delimiter, 23);
        sViewsWithIds.put(R.id.annotation_group, 24);
        sViewsWithIds.put(R.id.annotation_word, 25);
        sViewsWithIds.put(R.id.annotation, 26);
        sViewsWithIds.put(R.id.quiz_sentence_group, 27);
        sViewsWithIds.put(R.id.read_sentence_layout, 28);
        sViewsWithIds.put(R.id.read_sentence, 29);
        sViewsWithIds.put(R.id.add_favourite_layout, 30);
        sViewsWithIds.put(R.id.add_favourite, 31);
        sViewsWithIds.put(R.id.show_hide_sentence, 32);
        sViewsWithIds.put(R.id.sentence_delimiter_2, 33);
        sViewsWithIds.put(R.id.quiz_sentence_group_practice_typing, 34);
        sViewsWithIds.put(R.id.read_sentence_typing, 35);
        sViewsWithIds.put(R.id.target_sentence_practise_typing, 36);
        sViewsWithIds.put(R.id.read_sentence_voice, 37);
        sViewsWithIds.put(com.branetro.thaisentences.R.id.bottom, 38);
        sViewsWithIds.put(R.id.start_quiz_group, 39);
        sViewsWithIds.put(R.id.start_quiz, 40);
        sViewsWithIds.put(R.id.itemCardView, 41);
        sViewsWithIds.put(R.id.quiz_buttons_layout, 42);
        sViewsWithIds.put(R.id.quiz_buttons_flexbox, 43);
        sViewsWithIds.put(R.id.quiz_buttons, 44);
        sViewsWithIds.put(R.id.button1_frame, 45);
        sViewsWithIds.put(R.id.button2_frame, 46);
        sViewsWithIds.put(R.id.button3_frame, 47);
        sViewsWithIds.put(R.id.button4_frame, 48);
        sViewsWithIds.put(R.id.translate_word, 49);
        sViewsWithIds.put(R.id.final_buttons, 50);
        sViewsWithIds.put(R.id.typing_type_border, 51);
        sViewsWithIds.put(R.id.practise_typing, 52);
        sViewsWithIds.put(R.id.repeat_type_border, 53);
        sViewsWithIds.put(R.id.repeat_later, 54);
        sViewsWithIds.put(R.id.mark_as_done_border, 55);
        sViewsWithIds.put(R.id.mark_as_done, 56);
        sViewsWithIds.put(R.id.translate, 57);
        sViewsWithIds.put(R.id.annotate_words, 58);
    }

    public QuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifty-nine slots, indexes 0 through 58, which matches the highest index in the table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private QuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 is the quiz view model registered
        // in setQuizViewModel. Each slot is cast to the type expected at its position, so the
        // argument order must follow the parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[16]
            , (CheckBox) bindings[31]
            , (ConstraintLayout) bindings[30]
            , (Button) bindings[58]
            , (TextView) bindings[26]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[46]
            , (LinearLayout) bindings[47]
            , (LinearLayout) bindings[48]
            , (LinearLayout) bindings[50]
            , (TextView) bindings[18]
            , (CardView) bindings[41]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[20]
            , (Button) bindings[56]
            , (View) bindings[55]
            , (Button) bindings[52]
            , (TableLayout) bindings[44]
            , (FlexboxLayout) bindings[43]
            , (LinearLayout) bindings[42]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[34]
            , (TextView) bindings[1]
            , (ImageButton) bindings[29]
            , (ImageButton) bindings[22]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[28]
            , (ImageButton) bindings[35]
            , (ImageButton) bindings[37]
            , (Button) bindings[54]
            , (View) bindings[53]
            , (View) bindings[23]
            , (View) bindings[33]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[4]
            , (CheckBox) bindings[32]
            , (FloatingActionButton) bindings[40]
            , (RelativeLayout) bindings[39]
            , (TextView) bindings[6]
            , (EditText) bindings[36]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[19]
            , (Button) bindings[57]
            , (Button) bindings[49]
            , (View) bindings[51]
            );
        // Clearing the tags that mapBindings matched on keeps these views from being read as
        // binding markers later.
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.valueText.setTag(null);
        this.counterText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.chipText.setTag(null);
        this.chipLabel.setTag(null);
        this.panelText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.messageText.setTag(null);
        this.searchText.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, and replaces them with the
        // full-rebind bit so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings, 0x5 and 0x6, include 0x4, so this single bit
                // refreshes both groups.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, and true again after any setter call
        // or observed change sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuizViewModel(QuizViewModel QuizViewModel) {
        // Registers the model as observed local field 0, so its change events reach onFieldChange
        // with localFieldId 0. Passing null or a different model drops the listener on the
        // previous one.
        updateRegistration(0, QuizViewModel);
        this.mQuizViewModel = QuizViewModel;
        synchronized(this) {
            // OR-ing keeps any bit already pending, so a collection change made in the same frame
            // is not lost.
            mDirtyFlags |= 0x1L;
        }
        // These property ids match the ones that setVariable dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSentenceCollection(SentenceCollection SentenceCollection) {
        // The collection gets no observer, so changes inside it show only after another set call
        // or invalidateAll.
        this.mSentenceCollection = SentenceCollection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setQuizViewModel((QuizViewModel) variable);
        } else if (7 == variableId) {
            setSentenceCollection((SentenceCollection) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id falls through to false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeQuizViewModel((QuizViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuizViewModel(QuizViewModel QuizViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object. Notices about a single property
        // return false and leave the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and schedules another pass, instead of having its bits wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so both guarded blocks below see the same
        // objects even if a setter runs meanwhile.
        QuizViewModel quizViewModel = this.mQuizViewModel;
        SentenceCollection sentenceCollection = this.mSentenceCollection;
        // These defaults stay in place when the model, the sentence or its next step is null. The
        // text views then get null text and messageText gets 0.
        int nextStepLabelRes = 0;
        java.lang.String option1 = null;
        java.lang.String option2 = null;
        java.lang.String option3 = null;
        java.lang.String option4 = null;
        java.lang.String optionDetail1 = null;
        java.lang.String optionDetail2 = null;
        java.lang.String optionDetail3 = null;
        java.lang.String optionDetail4 = null;
        java.lang.String quizViewModelCounterText = null;
        SpannableStringBuilder quizViewModelQuestionText = null;
        SpannableStringBuilder quizViewModelAnswerText = null;
        java.lang.String sentenceCollectionName = null;
        java.lang.String sentenceCollectionName1 = null;
        java.lang.String sentenceCollectionType = null;

        // Mask 0x5 is the view-model bit 0x1 plus the full-rebind bit 0x4. For example, after only
        // setSentenceCollection, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String[] quizViewModelOptionDetails = null;
                java.lang.String[] quizViewModelOptions = null;
                Sentence quizViewModelSentence = null;
                NextStep sentenceNextStep = null;

                if (quizViewModel != null) {
                    // Options and their details are read from public arrays, while the texts and
                    // the sentence come from getters.
                    quizViewModelOptionDetails = quizViewModel.optionDetails;
                    quizViewModelQuestionText = quizViewModel.getQuestionText();
                    quizViewModelCounterText = quizViewModel.getCounterText();
                    quizViewModelAnswerText = quizViewModel.getAnswerText();
                    quizViewModelSentence = quizViewModel.getSentence();
                    quizViewModelOptions = quizViewModel.options;
                }
                if (quizViewModelOptionDetails != null) {
                    // getFromArray returns null for a null array or an index outside it. For
                    // example, a model with two options leaves option3 and option4 null, and those
                    // views show no text.
                    optionDetail3 = ViewDataBinding.getFromArray(quizViewModelOptionDetails, 2);
                    optionDetail4 = ViewDataBinding.getFromArray(quizViewModelOptionDetails, 3);
                    optionDetail1 = ViewDataBinding.getFromArray(quizViewModelOptionDetails, 0);
                    optionDetail2 = ViewDataBinding.getFromArray(quizViewModelOptionDetails, 1);
                }
                if (quizViewModelSentence != null) {
                    sentenceNextStep = quizViewModelSentence.getNextStep();
                }
                if (quizViewModelOptions != null) {
                    option3 = ViewDataBinding.getFromArray(quizViewModelOptions, 2);
                    option2 = ViewDataBinding.getFromArray(quizViewModelOptions, 1);
                    option1 = ViewDataBinding.getFromArray(quizViewModelOptions, 0);
                    option4 = ViewDataBinding.getFromArray(quizViewModelOptions, 3);
                }
                // The label is a string resource id taken from the sentence's next step.
                if (sentenceNextStep != null) {
                    nextStepLabelRes = sentenceNextStep.getLabelRes();
                }
        }
        // Mask 0x6 is the collection bit 0x2 plus the full-rebind bit. With dirtyFlags 0x1 from a
        // view-model change, 0x1 & 0x6 is 0, so the collection texts are not recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

                if (sentenceCollection != null) {
                    sentenceCollectionName = sentenceCollection.getName();
                    sentenceCollectionName1 = sentenceCollection.getSubtitle();
                    sentenceCollectionType = sentenceCollection.getType();
                }

                sentenceCollectionName = (sentenceCollectionName) + (" ");
                sentenceCollectionName1 = (sentenceCollectionName1) + (" ");
                sentenceCollectionType = (sentenceCollectionType) + (" ");
        }
        // This reuses the 0x5 mask so the views are written only when the values above were just
        // computed. Otherwise the locals still hold their null defaults, and writing them would
        // blank the views.
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter skips the write when the new text matches what the view already shows,
            // which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, option1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, optionDetail1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, option2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, optionDetail2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, option3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, optionDetail3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, option4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, optionDetail4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, quizViewModelCounterText);
            // This overload takes a string resource id rather than text, so the label is looked up
            // in the app's resources.
            this.messageText.setText(nextStepLabelRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, quizViewModelQuestionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, quizViewModelAnswerText);
        }
        // This uses the same mask as the collection block above, so the collection views are not
        // overwritten with null defaults when only the view model changed.
        if ((dirtyFlags & 0x6L) != 0) {
            // sentenceCollectionName1 holds the subtitle, so chipText shows the subtitle and
            // panelText shows the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipText, sentenceCollectionName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipLabel, sentenceCollectionType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.panelText, sentenceCollectionName);
        }
    }
    // Bit 0x1: quiz view model, 0x2: sentence collection, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
