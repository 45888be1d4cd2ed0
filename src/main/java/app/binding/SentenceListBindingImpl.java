/*
 * Wires the sentence list screen and derives the state of two buttons from the bound
 * SentenceCollection. setCollection or setVariable stores the collection, sets a dirty bit and
 * asks for a rebind. executeBindings then reads the collection's total and favourite counts. It
 * shows the action button only when there are no sentences, and it picks the secondary button's
 * label by whether any favourites exist. The two language setters only store their values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.R;

public class SentenceListBindingImpl extends SentenceListBinding {

    /**
     * Mapped ids fill slots 3 to 18; slots 0 to 2 are the root and the two buttons the binding
     * writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.browser_actions_menu_items, 3);
        sViewsWithIds.put(com.branetro.thaisentences.R.id.toolbar, 4);
        sViewsWithIds.put(com.branetro.thaisentences.R.id.drawer_container, 5);
        sViewsWithIds.put(R.id.ad_container_flashcard, 6);
        sViewsWithIds.put(R.id.target_sentence_roman, 7);
        sViewsWithIds.put(R.id.home_title_text, 8);
        sViewsWithIds.put(R.id.textinput_counter, 9);
        sViewsWithIds.put(R.id.withText, 10);
        sViewsWithIds.put(R.id.home_subtitle_text, 11);
        sViewsWithIds.put(R.id.home_empty_text, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.home_menu_button, 14);
        sViewsWithIds.put(com.branetro.thaisentences.R.id.category_list, 15);
        sViewsWithIds.put(R.id.content_layout, 16);
        sViewsWithIds.put(R.id.aligned, 17);
        // It fills slot 18, which becomes linearContainer.
        sViewsWithIds.put(com.branetro.thaisentences.R.id.bottom, 18);
    }

    // Field dirty flags: 0x2 collection, 0x8 full rebind,
    // 0x10-0x80 which branches the collection counts picked
    private long dirtyFlags = -1;

    public SentenceListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 19 slots: the three tagged views at 0 to 2 plus the sixteen mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, sViewsWithIds));
    }

    private SentenceListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so the slot numbers jump
        // around; each cast must match the view type found at that slot.
        super(bindingComponent, view, 0
            , (RelativeLayout) bindings[6]
            , (FrameLayout) bindings[17]
            , (AppBarLayout) bindings[3]
            , (LinearLayout) bindings[18]
            , (MaterialCardView) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[2]
            , (FrameLayout) bindings[5]
            , (MaterialButton) bindings[1]
            , (CardView) bindings[7]
            , (ImageButton) bindings[13]
            , (RecyclerView) bindings[15]
            , (ImageButton) bindings[9]
            , (View) bindings[10]
            , (ImageButton) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (Toolbar) bindings[4]
            );
        // Tags are cleared only on the three views located through tags: the root and the two
        // buttons this binding updates.
        this.constraintContainer.setTag(null);
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setSourceLanguage(Language sourceLanguage) {
        // Stores the value without setting a dirty bit or requesting a rebind, so this call
        // changes nothing on screen.
        this.sourceLanguage = sourceLanguage;
    }

    @Override
    public void setTargetLanguage(Language targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void setCollection(SentenceCollection collection) {
        this.collection = collection;
        synchronized(this) {
            // set to true
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
        synchronized(this) {
            // This replaces the flags rather than ORing them in; 0x8 still passes the 0xa mask, so
            // a full rebind recomputes everything the collection bit would.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            // The cast is unchecked, and setVariable ignores the languages, so they can be set
            // only through their own setters.
            setCollection((SentenceCollection) variable);
            return true;
        }
        return false;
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
        SentenceCollection collection = this.collection;
        // These defaults stay in place when neither 0x2 nor 0x8 is set, and in that case they are
        // never written to the views.
        int actionButtonVisibility = 0;
        int secondaryButtonText = 0;
        int collectionCount = 0;
        int collectionSelectionCount = 0;

        if ((dirtyFlags & 0xaL) != 0) {

                // A null collection counts as zero sentences and zero favourites, so it shows the
                // action button and the start label.
                collectionCount = (collection != null) ? collection.getCount() : 0;
                collectionSelectionCount = (collection != null) ? collection.getFavouriteCount() : 0;

                boolean collectionCountIsZero = collectionCount == 0;
                boolean collectionSelectionCountIsZero = collectionSelectionCount == 0;
            // These branch bits go only into the local copy, which is discarded when the method
            // returns, so they never reach hasPendingBindings.
            if((dirtyFlags & 0xaL) != 0) {
                if(collectionCountIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(collectionSelectionCountIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

        // Example: 0 sentences gives VISIBLE and 12 gives GONE; 0 favourites picks
        // R.string.home_quiz_start and 3 picks R.string.home_quiz_selected.
        actionButtonVisibility = collectionCountIsZero ? View.VISIBLE : View.GONE;
        secondaryButtonText = collectionSelectionCountIsZero ? R.string.home_quiz_start : R.string.home_quiz_selected;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            // setText with an int treats the value as a string resource id.
            this.secondaryButton.setText(secondaryButtonText);
        }
    }
}
