/*
 * Holds the views of a sentence card: the card with the sentence text, favorite and pin check
 * boxes, a more button in an action frame, and a flipper showing the translation and the note.
 * Subclasses bind a Sentence to the texts through setSentence and keep it in mSentence.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Sentence;

abstract public class AbstractSentenceCardBinding extends ViewDataBinding {

    public final FrameLayout actionFrame;

    public final CardView cardView;

    public final CheckBox favoriteCheckBox;

    public final ViewFlipper contentFlipper;

    public final ImageButton moreButton;

    public final TextView noteText;

    public final CheckBox pinCheckBox;

    public final TextView sentenceText;

    public final TextView translationText;
    protected Sentence mSentence;

    /**
     * Views are passed by position. favoriteCheckBox and pinCheckBox share a type, and so do
     * sentenceText, translationText and noteText. Exchanging two of them compiles but puts each
     * view in the other's field.
     */
    protected AbstractSentenceCardBinding(Object bindingComponent, View root, int fieldCount, CheckBox favoriteCheckBox, CheckBox pinCheckBox, CardView cardView, TextView sentenceText, FrameLayout actionFrame, ImageButton moreButton, ViewFlipper contentFlipper, TextView translationText, TextView noteText) {
        super(bindingComponent, root, fieldCount);
        this.favoriteCheckBox = favoriteCheckBox;
        this.pinCheckBox = pinCheckBox;
        this.cardView = cardView;
        this.sentenceText = sentenceText;
        this.actionFrame = actionFrame;
        this.moreButton = moreButton;
        this.contentFlipper = contentFlipper;
        this.translationText = translationText;
        this.noteText = noteText;
    }

    public abstract void setSentence(Sentence sentence);
}
