/*
 * Declares a font preview row with word and meaning text views, plus protected highlighted,
 * starred and fontStyle state that subclasses fill through the three abstract setters and show on
 * their next binding pass.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.utils.font.FontStyle;

public abstract class FontPreviewBinding extends ViewDataBinding {
  public final TextView wordText;

  public final TextView meaningText;

  protected boolean highlighted;

  protected boolean starred;

  protected FontStyle fontStyle;


  protected FontPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wordText, TextView meaningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordText = wordText;
    this.meaningText = meaningText;
  }

  public abstract void setStarred(boolean value);

  public abstract void setHighlighted(boolean value);

  public abstract void setFont(FontStyle value);

}
