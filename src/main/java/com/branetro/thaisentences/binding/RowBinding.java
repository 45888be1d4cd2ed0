/*
 * Exposes a list row's title, subtitle, date and count texts, its content layout and its left and
 * right icons as public final fields, set once by a subclass constructor; callers fill these views
 * themselves.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout contentLayout;

  public final TextView dateText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView countText;


  protected RowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout contentLayout, TextView dateText,
      ImageView leftIcon, ImageView rightIcon, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.countText = countText;
  }

}
