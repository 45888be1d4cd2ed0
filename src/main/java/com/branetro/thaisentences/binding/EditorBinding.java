/*
 * Holds public final references to the inputs, labels, progress bar, status and error texts and
 * button row of an editor layout, filled in once by a subclass constructor. Callers read and write
 * these views directly.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditorBinding extends ViewDataBinding {
  public final EditText searchInput;

  public final LinearLayout searchLayout;

  public final TextView searchHint;

  public final EditText thaiInput;

  public final LinearLayout thaiLayout;

  public final EditText englishInput;

  public final ProgressBar progressBar;

  public final TextView statusText;

  public final TextView errorText;

  public final LinearLayout buttonLayout;


  /**
   * Views are stored in the order given; several parameters share the type EditText, TextView or
   * LinearLayout, so a subclass can swap them without a compile error.
   */
  protected EditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, LinearLayout searchLayout, TextView searchHint, EditText thaiInput,
      LinearLayout thaiLayout, EditText englishInput, ProgressBar progressBar, TextView statusText,
      TextView errorText, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.searchHint = searchHint;
    this.thaiInput = thaiInput;
    this.thaiLayout = thaiLayout;
    this.englishInput = englishInput;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.errorText = errorText;
    this.buttonLayout = buttonLayout;
  }

}
