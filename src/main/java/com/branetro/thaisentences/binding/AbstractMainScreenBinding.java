/*
 * Holds the main screen's views: toolbar, app bar, source and target cards with flags, a search
 * area, a view flipper of collection, settings and practice cards, a recycler list and a bottom
 * list. It also holds three bindable values, a sentence collection and source and target
 * languages. Subclasses store each value and decide which views react to it. Every view field is
 * final and set once in the constructor.
 */
package com.branetro.thaisentences.binding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.SentenceCollection;

abstract public class AbstractMainScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final TextView bottomListText;

    public final View bottomListView;

    public final LinearLayout contentLayout;

    public final TextView countText;

    /**
     * In MainScreenBinding this is slot 0, the view mapped as the binding's root.
     */
    public final ConstraintLayout currentCard;

    public final FrameLayout emptyFrame;

    public final ImageView flagSource;

    public final ImageView flagTarget;

    public final TextView sourceText;

    public final TextView targetText;

    public final ImageView iconImage;

    public final RecyclerView itemList;

    public final CardView collectionCard;

    public final RelativeLayout headerLayout;

    public final RelativeLayout searchLayout;

    public final CardView searchCard;

    public final FrameLayout searchFrame;

    public final ImageButton infoButton;

    public final RelativeLayout mainLayout;

    public final ImageButton menuButton;

    public final CardView practiceCard;

    public final CardView settingsCard;

    /**
     * MainScreenBinding shows or hides this card according to the collection's empty flag.
     */
    public final CardView sourceCard;

    public final FrameLayout sourceFrame;

    public final TextView sourceLabel;

    public final ImageButton swapButton;

    /**
     * Returned by getSentenceCollection; in MainScreenBinding executeBindings also reads it to
     * derive the card visibility and the status text.
     */
    protected SentenceCollection mSentenceCollection;

    /**
     * Both languages are stored for subclass use only; unlike the collection, neither has a getter
     * here.
     */
    protected Language mSourceLanguage;

    public final CardView targetCard;

    protected Language mTargetLanguage;

    public final Toolbar toolbar;

    public final TextView title;

    public final ViewFlipper viewFlipper;

    /**
     * Views are passed by position and the order does not follow the field order; sourceCard, for
     * example, comes before sourceFrame and targetCard. Swapping two views of the same type still
     * compiles, but each then lands in the other's field, so a subclass must match this signature
     * exactly.
     */
    protected AbstractMainScreenBinding(Object bindingComponent, View root, int fieldCount, RelativeLayout mainLayout, AppBarLayout appBar, LinearLayout contentLayout, RelativeLayout headerLayout, ConstraintLayout currentCard, CardView sourceCard, FrameLayout sourceFrame, CardView targetCard, TextView sourceLabel, RelativeLayout searchLayout, CardView searchCard, FrameLayout searchFrame, FrameLayout emptyFrame, ViewFlipper viewFlipper, CardView collectionCard, CardView settingsCard, CardView practiceCard, ImageButton menuButton, RecyclerView itemList, ImageButton infoButton, View bottomListView, TextView bottomListText, ImageView flagSource, ImageView flagTarget, ImageView iconImage, ImageButton swapButton, TextView countText, TextView sourceText, TextView targetText, Toolbar toolbar, TextView title) {
        super(bindingComponent, root, fieldCount);
        this.mainLayout = mainLayout;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.currentCard = currentCard;
        this.sourceCard = sourceCard;
        this.sourceFrame = sourceFrame;
        this.targetCard = targetCard;
        this.sourceLabel = sourceLabel;
        this.searchLayout = searchLayout;
        this.searchCard = searchCard;
        this.searchFrame = searchFrame;
        this.emptyFrame = emptyFrame;
        this.viewFlipper = viewFlipper;
        this.collectionCard = collectionCard;
        this.settingsCard = settingsCard;
        this.practiceCard = practiceCard;
        this.menuButton = menuButton;
        this.itemList = itemList;
        this.infoButton = infoButton;
        this.bottomListView = bottomListView;
        this.bottomListText = bottomListText;
        this.flagSource = flagSource;
        this.flagTarget = flagTarget;
        this.iconImage = iconImage;
        this.swapButton = swapButton;
        this.countText = countText;
        this.sourceText = sourceText;
        this.targetText = targetText;
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * MainScreenBinding's version only stores the value, with no dirty bit and no rebind.
     */
    public abstract void setSourceLanguage(Language sourceLanguage);

    public SentenceCollection getSentenceCollection() {
        return this.mSentenceCollection;
    }

    /**
     * MainScreenBinding's version also raises a dirty bit, so the card visibility and the status
     * text follow the new collection.
     */
    public abstract void setSentenceCollection(SentenceCollection sentenceCollection);

    public abstract void setTargetLanguage(Language targetLanguage);
}
