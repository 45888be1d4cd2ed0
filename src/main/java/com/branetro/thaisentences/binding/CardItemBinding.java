/*
 * Exposes the inner layout, icon frame, icon and two text views of a card item as public final
 * fields, so callers set their content directly; the constructor only stores the views a subclass
 * passes after mapping the layout.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class CardItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout iconFrame;

  public final IconicsImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;


  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout iconFrame, IconicsImageView icon, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconFrame = iconFrame;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
