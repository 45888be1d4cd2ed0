/*
 * Gives live feedback while the learner types an answer. After each edit it redraws the target
 * word, coloring typed positions one way and mismatched letters another. It then sets the status
 * text, the correct checkbox and the input's tint from how the input compares. Only
 * afterTextChanged does any work. Each status branch stores its tint in textColor, which is
 * applied at the end.
 */
package com.branetro.thaisentences.ui.quiz;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * TextWatcher for an answer box.
 */
class AnswerTextWatcher implements TextWatcher {
    /**
     * Set by every branch of afterTextChanged just before it is applied as the answer input's
     * tint.
     */
    ColorStateList textColor;
    final SentenceQuizActivity activity;
    final String targetWord;
    AnswerTextWatcher(SentenceQuizActivity activity, String targetWord) {
        this.activity = activity;
        this.targetWord = targetWord;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        List<Integer> errorPositions = new ArrayList<>();
        // Characters are compared only over the shorter of the input and the target, so extra
        // typed characters add no error positions. Example: target abc and input axcd give size 3
        // and one error at index 1.
        for(int i=0, size=Math.min(editable.toString().length(), targetWord.length()); i!=size; i++)
            if(editable.toString().charAt(i) != targetWord.charAt(i))
                errorPositions.add(i);
        Spannable spannable = new SpannableString(targetWord);
        // The first span colors the typed prefix of the target, capped at the target's length. The
        // error spans added after it color each wrong index separately.
        if(editable.toString().length() <= targetWord.length())
            spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(2131099769)), 0, editable.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(2131099769)), 0, targetWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for(int i=0; i!=errorPositions.size(); i++)
            spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(2131100185)), errorPositions.get(i), errorPositions.get(i)+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.binding.targetText.setText(spannable);
        // Size and typeface follow the activity's current font choice. The font's size offset and
        // the user's size step are added to the base size.
        activity.binding.targetText.setTextSize(Fonts.fontSizes[activity.fontIndex] + Fonts.baseSize
                + activity.fontSizeIndex);
        activity.binding.targetText.setTypeface(Fonts.typefaces[activity.fontIndex]);

        String input = editable.toString().trim();

        // The trimmed input is compared to the sentence text from the view model, before the empty
        // case is checked. A match reveals the target text, reveals the roman text if that
        // preference is on, and flashes the content layout.
        if(input.equals(activity.binding.getViewModel().getSentence().getText())) {
            textColor = ColorStateList.valueOf(activity.getResources().getColor(2131099769));
            activity.binding.statusText.setText(2131820659);
            activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, 2131099769));
            activity.binding.correctCheckBox.setChecked(true);
            activity.binding.targetText.setVisibility(View.VISIBLE);
            if(Prefs.isDisplayRoman(activity))
                activity.binding.romanText.setVisibility(View.VISIBLE);
            SentenceQuizActivity.flashView(activity, activity.binding.contentLayout);
        } else if(editable.toString().length() == 0) {
            textColor = ColorStateList.valueOf(activity.getResources().getColor(2131099703));
            activity.binding.statusText.setText(2131820944);
            activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, 2131100211));
        } else if(errorPositions.isEmpty() && input.length() <= targetWord.length()) {
            activity.binding.statusText.setText(2131820942);
            activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, 2131099769));
            textColor = ColorStateList.valueOf(activity.getResources().getColor(2131099769));
        } else {
            activity.binding.statusText.setText(2131820943);
            activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, 2131100185));
            textColor = ColorStateList.valueOf(activity.getResources().getColor(2131100185));
        }
        ViewCompat.setBackgroundTintList(activity.binding.answerInput, textColor);
    }
}
