/*
 * Declares the binding for a sentence list item: a checkbox, a root layout, roman, Thai and
 * meaning texts and a speak button as public final views, plus the Sentence being shown. Storing
 * and displaying a new sentence is left to subclasses through setSentence.
 */
package com.branetro.thaisentences.binding;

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

  public final TextView romanText;

  public final ImageButton speakButton;

  public final TextView thaiText;

  public final TextView meaningText;

  protected Sentence sentence;


  protected SentenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout rootLayout, TextView romanText, ImageButton speakButton,
      TextView thaiText, TextView meaningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.romanText = romanText;
    this.speakButton = speakButton;
    this.thaiText = thaiText;
    this.meaningText = meaningText;
  }

  public abstract void setSentence(Sentence value);

}
