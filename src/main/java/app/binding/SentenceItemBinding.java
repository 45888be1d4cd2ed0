/*
 * Base binding for a sentence row. It holds a check box, a layout, three text views and an action
 * button as public fields, plus a Sentence that subclasses bind through setSentence. Each view is
 * stored exactly as the subclass constructor passes it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Sentence;

public abstract class SentenceItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final LinearLayout rootLayout;

    public final TextView sentenceText;

    public final ImageButton actionButton;

    public final TextView translationText;

    public final TextView noteText;

    /**
     * Protected so the subclass can read it when binding; this base class offers no getter for it.
     */
    protected Sentence sentence;

    protected SentenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, LinearLayout rootLayout, TextView sentenceText,
        ImageButton actionButton, TextView translationText, TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.sentenceText = sentenceText;
        this.actionButton = actionButton;
        this.translationText = translationText;
        this.noteText = noteText;
    }

    public abstract void setSentence(Sentence sentence);
}
