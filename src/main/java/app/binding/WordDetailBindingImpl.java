/*
 * Binds a WordDisplayData and two booleans into a word detail row. The data supplies the pattern
 * and gloss texts with the gloss colour and a typeface, the selected flag picks a background, and
 * the highlighted flag goes to an image. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock and updates only
 * the views whose bit, or the full-rebind bit, is set.
 */
package app.binding;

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
import display.WordDisplayData;
import androidx.appcompat.content.res.AppCompatResources;

public class WordDetailBindingImpl extends WordDetailBinding {

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout container;

    private final ImageView imageView;

    // Field dirty flags: 0x1 selected, 0x2 highlighted, 0x4 wordData, 0x8 full rebind,
    // 0x10/0x20 which background the selected state picked
    private long dirtyFlags = -1;

    public WordDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots: root container at 0, the two texts at 1 and 2, and the image at 3; with no id
        // map, all four come from the layout's binding markers.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private WordDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(view);
        // Flags already start at -1. This narrows them to the full-rebind bit, which every mask in
        // executeBindings() includes.
        invalidateAll();
    }

    @Override
    public void setWordData(WordDisplayData wordData) {
        this.wordData = wordData;
        synchronized(this) {
            // set to true
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            // set to true
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            // set to true
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Replacing pending bits with 0x8 loses nothing, because 0x8 passes all three masks in
        // executeBindings.
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        String wordDataPattern = null;
        String wordDataGloss = null;
        int wordDataGlossColorForeground = 0;
        boolean highlighted = this.highlighted;
        Drawable containerBackground = null;
        WordDisplayData wordData = this.wordData;
        Typeface wordDataPatternTypeface = null;

        // 0x9 is the selected bit plus the full-rebind bit, so the background is recomputed only
        // when selection changed or everything is rebound.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // These bits go only into the local copy and are dropped when the method returns.
                if(selected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

        // The drawable is looked up through the container's own context, and true and false each
        // pick a different resource.
        containerBackground = selected
            ? AppCompatResources.getDrawable(container.getContext(), 2131231029)
            : AppCompatResources.getDrawable(container.getContext(), 2131230881);
        }
        // 0xc is the wordData bit plus the full-rebind bit, so setHighlighted or setSelected alone
        // leaves the texts untouched.
        if ((dirtyFlags & 0xcL) != 0) {

                // read wordData
        wordData = this.wordData;


            // A null wordData writes null texts, colour 0 and a null typeface to the views.
            if (wordData != null) {
                wordDataGlossColorForeground = wordData.getGlossColor();
                wordDataPattern = wordData.getPattern();
                wordDataGloss = wordData.getGloss();
                wordDataPatternTypeface = wordData.getTypeface();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, wordDataPattern);
            TextViewBindingAdapter.setText(this.secondaryText, wordDataGloss);
            // Both the colour and the data's typeface go to secondaryText, the view that holds the
            // gloss.
            WordDisplayData.setTextColor(this.secondaryText, wordDataGlossColorForeground);
            this.secondaryText.setTypeface(wordDataPatternTypeface);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }
        // 0xa is the highlighted bit plus the full-rebind bit. Example: setHighlighted(true) alone
        // sets 0x2, which fails the 0x9 and 0xc masks, so only the image is updated.
        if ((dirtyFlags & 0xaL) != 0) {
            WordDisplayData.setHighlighted(this.imageView, highlighted);
        }
    }
}
