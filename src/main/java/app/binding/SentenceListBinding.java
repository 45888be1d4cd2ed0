/*
 * Base binding for the sentence list screen. It exposes nineteen views of the layout as public
 * final fields, from the app bar and toolbar to the RecyclerView of sentences and several text
 * views, so screen code can reach them directly. It also holds three bindable values: a source
 * Language, a target Language and a SentenceCollection. Subclasses implement the setters for all
 * three, and only the collection has a getter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.SentenceCollection;

public abstract class SentenceListBinding extends ViewDataBinding {

    public final RelativeLayout rootContainer;

    public final FrameLayout contentFrame;

    public final AppBarLayout appBar;

    public final LinearLayout linearContainer;

    public final MaterialCardView detailCard;

    public final ConstraintLayout constraintContainer;

    public final MaterialButton actionButton;

    public final FrameLayout bottomFrame;

    public final MaterialButton secondaryButton;

    public final CardView cardContainer;

    public final ImageButton backButton;

    public final RecyclerView sentenceList;

    public final ImageButton searchButton;

    public final View dividerView;

    public final ImageButton menuButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView emptyText;

    public final Toolbar toolbar;

    /**
     * Both languages are kept for subclasses; nothing in this base class reads them.
     */
    protected Language sourceLanguage;

    protected Language targetLanguage;

    /**
     * Read back through getCollection; it stays null until a subclass setter stores a value.
     */
    protected SentenceCollection collection;

    /**
     * All nineteen views arrive in this fixed argument order and are assigned one to one, so the
     * subclass must pass each slot's view in the matching position or a field ends up holding a
     * different view.
     */
    protected SentenceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootContainer, FrameLayout contentFrame, AppBarLayout appBar,
        LinearLayout linearContainer, MaterialCardView detailCard,
        ConstraintLayout constraintContainer, MaterialButton actionButton, FrameLayout bottomFrame,
        MaterialButton secondaryButton, CardView cardContainer, ImageButton backButton,
        RecyclerView sentenceList, ImageButton searchButton, View dividerView,
        ImageButton menuButton, TextView titleText, TextView subtitleText, TextView emptyText,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.contentFrame = contentFrame;
        this.appBar = appBar;
        this.linearContainer = linearContainer;
        this.detailCard = detailCard;
        this.constraintContainer = constraintContainer;
        this.actionButton = actionButton;
        this.bottomFrame = bottomFrame;
        this.secondaryButton = secondaryButton;
        this.cardContainer = cardContainer;
        this.backButton = backButton;
        this.sentenceList = sentenceList;
        this.searchButton = searchButton;
        this.dividerView = dividerView;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    /**
     * The language setters are abstract, so each subclass decides whether storing a language also
     * triggers a rebind.
     */
    public abstract void setSourceLanguage(Language sourceLanguage);

    public abstract void setTargetLanguage(Language targetLanguage);

    public abstract void setCollection(SentenceCollection collection);

    /**
     * Returns whatever the subclass last stored, including null.
     */
    public SentenceCollection getCollection() {
        return collection;
    }
}
