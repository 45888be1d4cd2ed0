/*
 * Holds the card and ad view of an ad card layout as public final references, set once by a
 * subclass constructor from views that binding setup has already found.
 */
package com.branetro.thaisentences.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class AdCardBinding extends ViewDataBinding {
  public final CardView cardView;
  public final AdView adView;


  protected AdCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.adView = adView;
  }

}
