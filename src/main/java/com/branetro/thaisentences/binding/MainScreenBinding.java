/*
 * Binds the main screen's sentence collection to two views, the source card's visibility and the
 * status text. setSentenceCollection sets dirty bit 1 and markDirty sets bit 8. executeBindings
 * copies and clears the flags under the lock, then applies the collection's empty and status flags
 * when either bit falls in mask 9. The language setters only store their values. Views are found
 * by mapBindings into 32 slots and cast by position into the superclass constructor.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.SentenceCollection;

public class MainScreenBinding extends AbstractMainScreenBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Slot 1, a text view with no public field; it receives the status string chosen in
     * executeBindings.
     */
    private final TextView statusText;
    /**
     * Bit 1 marks a changed collection and bit 8 a full refresh; both fall within mask 9, which
     * executeBindings tests.
     */
    private long mDirtyFlags;

    static {
        sViewIdMap.put(2131361908, 3);
        sViewIdMap.put(2131362418, 4);
        sViewIdMap.put(2131362030, 5);
        sViewIdMap.put(2131361871, 6);
        sViewIdMap.put(2131362076, 7);
        sViewIdMap.put(2131361953, 8);
        sViewIdMap.put(2131362256, 9);
        sViewIdMap.put(2131362434, 10);
        sViewIdMap.put(2131362077, 11);
        sViewIdMap.put(2131362254, 12);
        sViewIdMap.put(2131362255, 13);
        sViewIdMap.put(2131362329, 14);
        sViewIdMap.put(2131362275, 15);
        sViewIdMap.put(2131362378, 16);
        sViewIdMap.put(2131362285, 17);
        sViewIdMap.put(2131362322, 18);
        sViewIdMap.put(2131362379, 19);
        sViewIdMap.put(2131362380, 20);
        sViewIdMap.put(2131362277, 21);
        sViewIdMap.put(2131362368, 22);
        sViewIdMap.put(2131362284, 23);
        sViewIdMap.put(2131362214, 24);
        sViewIdMap.put(2131362213, 25);
        sViewIdMap.put(com.branetro.thaisentences.R.id.bottom, 26);
        sViewIdMap.put(2131362274, 27);
        sViewIdMap.put(2131362367, 28);
        sViewIdMap.put(2131362273, 29);
        sViewIdMap.put(2131362364, 30);
        sViewIdMap.put(2131362363, 31);
    }

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        // There are 32 slots: 0 to 2 are found by layout tag and 3 to 31 through sViewIdMap, so
        // the count must stay above the highest slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewIdMap));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, ((RelativeLayout) objects[6]), ((AppBarLayout) objects[3])
                , ((LinearLayout) objects[26]), ((RelativeLayout) objects[8]), ((ConstraintLayout) objects[0])
                , ((CardView) objects[2]), ((FrameLayout) objects[5]), ((CardView) objects[7])
                , ((TextView) objects[11]), ((RelativeLayout) objects[25]), ((CardView) objects[24])
                , ((FrameLayout) objects[12]), ((FrameLayout) objects[13]), ((ViewFlipper) objects[9])
                , ((CardView) objects[29]), ((CardView) objects[27]), ((CardView) objects[15])
                , ((ImageButton) objects[21]), ((RecyclerView) objects[23]), ((ImageButton) objects[17])
                , ((View) objects[18]), ((TextView) objects[14]), ((ImageView) objects[31])
                , ((ImageView) objects[30]), ((ImageView) objects[28]), ((ImageButton) objects[22])
                , ((TextView) objects[16]), ((TextView) objects[19]), ((TextView) objects[20])
                , ((Toolbar) objects[4]), ((TextView) objects[10]));
        this.mDirtyFlags = -1;
        // The three views found by tag (slots 0, 2 and 1) have their tags cleared once they are
        // held in fields.
        this.currentCard.setTag(null);
        this.sourceCard.setTag(null);
        this.statusText = ((TextView) objects[1]);
        this.statusText.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public void setSentenceCollection(SentenceCollection sentenceCollection) {
        // The value is stored before the flag is raised, so the pass that requestRebind schedules
        // reads the new collection.
        this.mSentenceCollection = sentenceCollection;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Reports property id 6 to any callbacks registered on this observable binding.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSourceLanguage(Language sourceLanguage) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mSourceLanguage = sourceLanguage;
    }

    @Override
    public void setTargetLanguage(Language targetLanguage) {
        this.mTargetLanguage = targetLanguage;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces a pending bit 1; bit 8 alone still
            // passes mask 9, and the full pass runs anyway.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing happen in one locked step, so a setter that runs during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SentenceCollection sentenceCollection = this.mSentenceCollection;
        int emptyFlag = 0;
        int statusFlag = 0;
        int cardViewVisibility = 0;
        int statusTextRes = 0;
        if (((dirtyFlags & 9) != 0)) {
            // A null collection leaves both flags at 0, so the card shows and the status text uses
            // the string for a zero statusFlag.
            if (sentenceCollection != null) {
                emptyFlag = sentenceCollection.getEmptyFlag();
                statusFlag = sentenceCollection.getStatusFlag();
            }
            if (statusFlag == 0) {
                dirtyFlags |= 128;
            } else {
                dirtyFlags |= 64;
            }
            if (emptyFlag == 0) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
            if (emptyFlag != 0) {
                // 8 is View.GONE: any nonzero empty flag hides the source card, while 0 keeps the
                // default 0, View.VISIBLE. For example, emptyFlag 3 gives GONE.
                cardViewVisibility = 8;
            }
            // Picks one of two string resource ids by whether statusFlag is zero; setText below
            // treats the int as a resource id.
            statusTextRes = statusFlag == 0 ? 2131820861 : 2131820658;
        }
        if (((dirtyFlags & 9) != 0)) {
            this.sourceCard.setVisibility(cardViewVisibility);
            this.statusText.setText(statusTextRes);
        }
    }
}
