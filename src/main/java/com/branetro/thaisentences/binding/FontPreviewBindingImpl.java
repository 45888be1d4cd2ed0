/*
 * Shows a FontStyle's word and meaning in two text views, a highlighted or plain background on the
 * root, and a star icon. Each setter stores its value, ORs its own dirty bit (0x1 highlighted, 0x2
 * starred, 0x4 font), notifies a property id and requests a rebind. executeBindings takes and
 * clears the flags under the lock, then updates only the view groups whose mask hits a set bit.
 */
package com.branetro.thaisentences.binding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.branetro.thaisentences.utils.font.FontStyle;

public class FontPreviewBindingImpl extends FontPreviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final ImageView starIcon;

  /**
   * Every bit starts set, so hasPendingBindings() reports work even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public FontPreviewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The count 4 matches slots 0 to 3 read by the constructor: root, word text, meaning text and
    // star icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FontPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]
        );
    // The two text views are superclass fields already assigned by the super call, so their tags
    // can be cleared here.
    this.wordText.setTag(null);
    this.meaningText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.starIcon = (ImageView) bindings[3];
    this.starIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Only 0x8: it matches all three masks in executeBindings(), so every view group rebinds.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void setStarred(boolean starred) {
    // The field is written outside the lock; the bit set next keeps a pass pending, so the new
    // value is shown even if a pass is already running.
    this.starred = starred;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setFont(FontStyle font) {
    this.fontStyle = font;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String fontStyleBWordText = null;
    int fontStyleBBackgroundColor = 0;
    String fontStyleMeaning = null;
    Typeface fontStyleBFontTypeface = null;
    Drawable rootLayoutAndroidDrawableItemFontStyleHighlightedRootLayoutAndroidDrawableItemFontStyleUnhighlightedCallBackgroundJavaLangObjectNullBackground = null;
    // Copies the three fields into locals once, so one pass works from a single snapshot of each.
    boolean highlighted = this.highlighted;
    boolean starred = this.starred;
    FontStyle fontStyle = this.fontStyle;

    // Mask 0x9 joins the highlighted bit 0x1 with the refresh bit 0x8. Example: after
    // setHighlighted(true) alone the flags are 0x1, so 0x1 & 0x9 = 1 and the background is
    // recomputed, while 0x1 & 0xa and 0x1 & 0xc are 0, so the text and star blocks are skipped.
    long dirtyFlagsHighlighted = dirtyFlags & 0x9L;
    if (dirtyFlagsHighlighted != 0) {
      if (dirtyFlagsHighlighted != 0) {
          if (highlighted) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
      }

          // highlighted and plain backgrounds for the root layout
          rootLayoutAndroidDrawableItemFontStyleHighlightedRootLayoutAndroidDrawableItemFontStyleUnhighlightedCallBackgroundJavaLangObjectNullBackground = (highlighted) ? ViewDataBinding.getDrawableFromResource(rootLayout, 2131230945) : ViewDataBinding.getDrawableFromResource(rootLayout, 2131230848);
    }
    // Mask 0xa joins the starred bit 0x2 with 0x8, and mask 0xc joins the font bit 0x4 with 0x8.
    long dirtyFlagsStarred = dirtyFlags & 0xaL;
    long dirtyFlagsFont = dirtyFlags & 0xcL;
    if (dirtyFlagsFont != 0) {


        // With a null style the locals keep their defaults, so the pass writes null texts, a
        // background color of 0 and a null typeface.
        if (fontStyle != null) {
            // read font.backgroundColor
            fontStyleBBackgroundColor = fontStyle.getBackgroundColor();
            // read font.wordText
            fontStyleBWordText = fontStyle.getWordText();
            // read font.meaning
            fontStyleMeaning = fontStyle.getMeaning();
            // read font.fontTypeface
            fontStyleBFontTypeface = fontStyle.getTypeface();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidDrawableItemFontStyleHighlightedRootLayoutAndroidDrawableItemFontStyleUnhighlightedCallBackgroundJavaLangObjectNullBackground);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.wordText, fontStyleBWordText);
        TextViewBindingAdapter.setText(this.meaningText, fontStyleMeaning);
        // Background color and star are applied through static helpers on FontStyle; the typeface
        // is set straight on the view.
        FontStyle.setBackgroundColor(this.meaningText, fontStyleBBackgroundColor);
        this.meaningText.setTypeface(fontStyleBFontTypeface);
    }
    if (dirtyFlagsStarred != 0) {
        FontStyle.setStarred(this.starIcon, Boolean.valueOf(starred));
    }
  }
}
