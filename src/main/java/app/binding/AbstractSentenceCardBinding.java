/*
 * Holds typed references to a sentence card's views and a bindable Sentence, for a concrete
 * ViewDataBinding subclass to fill and bind. The subclass finds the views and passes them to the
 * constructor in its fixed parameter order. setSentence is left for the subclass to implement, and
 * that is where a new sentence is recorded.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Sentence;

public abstract class AbstractSentenceCardBinding extends ViewDataBinding {
	/**
	 * Each view field is final and set once in the constructor, so callers must pass non-null
	 * views: the arguments are stored without any check.
	 */
	@NonNull
	public final CheckBox primaryCheckBox;
	@NonNull
	public final CheckBox secondaryCheckBox;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final TextView thaiText;
	@NonNull
	public final FrameLayout frameLayout;
	@NonNull
	public final ImageButton actionButton;
	@NonNull
	public final ViewFlipper flipper;
	@NonNull
	public final TextView romanizationText;
	@NonNull
	public final TextView translationText;
	/**
	 * Null until the subclass's setSentence stores a value; the setter's annotation allows null.
	 */
	@Bindable
	protected Sentence sentence;
	/**
	 * Parameters are positional, and the two CheckBoxes and three TextViews each share a type. A
	 * swapped pair therefore compiles but binds the wrong view.
	 */
	protected AbstractSentenceCardBinding(@Nullable Object _bindingComponent,
			@NonNull View _root,
			int _localFieldCount,
			CheckBox primaryCheckBox,
			CheckBox secondaryCheckBox,
			CardView cardView,
			TextView thaiText,
			FrameLayout frameLayout,
			ImageButton actionButton,
			ViewFlipper flipper,
			TextView romanizationText,
			TextView translationText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.primaryCheckBox = primaryCheckBox;
		this.secondaryCheckBox = secondaryCheckBox;
		this.cardView = cardView;
		this.thaiText = thaiText;
		this.frameLayout = frameLayout;
		this.actionButton = actionButton;
		this.flipper = flipper;
		this.romanizationText = romanizationText;
		this.translationText = translationText;
	}
	public abstract void setSentence(@Nullable Sentence sentence);
}
