/*
 * Binds paged Sentence rows to flip cards held in a ViewFlipper. getView sizes each card from
 * itemWidth, snaps it to the configured face without animation, then draws either an upgrade
 * placeholder that opens PremiumDialog or a full card whose speak button and taps report to the
 * activity through FlipActionListener. Clicking the pin or favorite box marks the sentence known
 * or unknown through the shared SentenceDao, then saves its collection with
 * FlipSaveCollectionTask, which reads that DAO from this adapter.
 */
package com.branetro.thaisentences.ui.sentence;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.adapter.PagedQueryAdapter;
import com.branetro.thaisentences.binding.AbstractSentenceCardBinding;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.utils.SnackbarHelper;
import com.branetro.thaisentences.utils.contact.PremiumDialog;

public class FlipSentenceAdapter extends PagedQueryAdapter<Sentence> {

    /**
     * Index of the flipper child that every bound card is reset to, whatever face it showed before
     * being recycled.
     */
    private int flipperChild;
    private boolean showPronunciation;
    /**
     * A false value, together with a sort index of 15 or more, makes getView draw the upgrade
     * placeholder.
     */
    private boolean isLocked;
    private int fontIndex;
    private int unusedIndex = -1;
    /**
     * Added to the base sizes of the sentence and note text; the translation size comes from the
     * font tables instead.
     */
    private int textSizeOffset;
    /**
     * Package-visible so FlipSaveCollectionTask can reach it to save collections.
     */
    SentenceDao sentenceDao;
    private CoordinatorLayout coordinatorLayout;
    private Activity activity;
    /**
     * When true, a tap that turns a card to child 1 also fires the listener, as the speak button
     * does.
     */
    private boolean flipOnTap;

    private final FlipActionListener actionListener;

    private int itemWidth;
    public interface FlipActionListener {
        void onSentenceAction(View view, String thaiText, int position);
    }

    public <T extends BaseActivity> FlipSentenceAdapter(T context, From sentenceModel, CoordinatorLayout coordinatorLayout, Activity activity, boolean isLocked, boolean showPronunciation, int fontIndex, int textSizeOffset, int itemWidth, int flipperChild, boolean flipOnTap) {

        super(context, R.layout.list_item, sentenceModel);
        this.coordinatorLayout = coordinatorLayout;
        this.activity = activity;
        this.showPronunciation = showPronunciation;
        this.isLocked = isLocked;
        this.fontIndex = fontIndex;
        this.textSizeOffset = textSizeOffset;
        this.itemWidth = itemWidth;
        this.flipperChild = flipperChild;
        this.flipOnTap = flipOnTap;
        sentenceDao = new SentenceDao();
        // The activity must implement FlipActionListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.actionListener = (FlipActionListener) activity;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AbstractSentenceCardBinding itemBinding;

        if (convertView == null) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_sentence_card, parent, false);
        } else {
            // A recycled row reuses the binding already attached to its view, so convertView must
            // be a card this adapter inflated.
            itemBinding = DataBindingUtil.getBinding(convertView);
        }

        Sentence sentence = getItemAt(position);

        // The first card is slightly taller than the rest: with itemWidth 1000, position 0 gets
        // height 850 and every other position gets 790.
        double heightFactor = position == 0 ? 0.85 : 0.79;
        int calculatedHeight = (int) (heightFactor * itemWidth);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, calculatedHeight);
        itemBinding.actionFrame.setLayoutParams(layoutParams);
        // Resets a recycled card to the configured face without playing the flip animations.
        setFlipperChildSilently(itemBinding.contentFlipper, flipperChild);
        itemBinding.contentFlipper.setDisplayedChild(flipperChild);

        itemBinding.setSentence(sentence);

        int color = sentence.getCategory().getColorRes();
        itemBinding.translationText.setTextColor(ContextCompat.getColor(getContext(), color));
        // Sizes are in sp; with textSizeOffset 2 the sentence is 32 and the note 30. fontIndex
        // must be valid for both Fonts.fontSizes and Fonts.typefaces.
        itemBinding.sentenceText.setTextSize(30 + textSizeOffset );
        itemBinding.noteText.setTextSize(28 + textSizeOffset);
        itemBinding.translationText.setTextSize(Fonts.fontSizes[fontIndex] + 10 + Prefs.getFontSize(getContext()));
        itemBinding.translationText.setTypeface(Fonts.typefaces[fontIndex]);

        // Placeholder case: sort index 15 or more while isLocked is false. Sort index 14 always
        // gets the full card, and 15 gets it only when isLocked is true.
        if (sentence.getSortIndex() >= 15 && !isLocked) {
            itemBinding.cardView.setBackgroundColor(activity.getResources().getColor(R.color.news));
            itemBinding.sentenceText.setTextColor(activity.getResources().getColor(R.color.textTertiary));

            itemBinding.translationText.setVisibility(View.GONE);
            itemBinding.noteText.setVisibility(View.GONE);
            itemBinding.favoriteCheckBox.setVisibility(View.GONE);
            itemBinding.pinCheckBox.setVisibility(View.GONE);
            itemBinding.moreButton.setImageResource(R.drawable.ic_more_vert);
            itemBinding.moreButton.setOnClickListener(v -> {
                showInfoDialog();
            });
            itemBinding.getRoot().setOnClickListener(v -> {
                showInfoDialog();
            });
        } else {
            // Views are recycled, so this branch sets back every color, visibility, icon and
            // listener the placeholder branch may have changed.
            itemBinding.cardView.setBackgroundColor(activity.getResources().getColor(R.color.material_grey_900));
            itemBinding.sentenceText.setTextColor(activity.getResources().getColor(R.color.material_grey_300));
            itemBinding.translationText.setVisibility(View.VISIBLE);
            if(!showPronunciation)
                itemBinding.noteText.setVisibility(View.GONE);
            else
                itemBinding.noteText.setVisibility(View.VISIBLE);
            itemBinding.favoriteCheckBox.setVisibility(View.VISIBLE);
            itemBinding.pinCheckBox.setVisibility(View.VISIBLE);
            itemBinding.moreButton.setEnabled(true);
            itemBinding.moreButton.setImageResource(R.drawable.ic_volume_up);
            // Listeners are replaced on every bind, so a recycled row reports the Thai text and
            // position of the sentence it now shows.
            itemBinding.moreButton.setOnClickListener(v -> {
                actionListener.onSentenceAction(v, sentence.getThaiText(), position);
            });

            AbstractSentenceCardBinding boundCard = itemBinding;
            // showNext moves the flipper one child on; only landing on child 1 while flipOnTap is
            // set also sends the Thai text to the listener.
            itemBinding.getRoot().setOnClickListener(v -> {
                boundCard.contentFlipper.showNext();
                boolean presentedBack = boundCard.contentFlipper.getDisplayedChild() == 1;
                if (presentedBack && flipOnTap) {
                    actionListener.onSentenceAction(v, sentence.getThaiText(), position);
                }
            });

            // Each box copies its new state to the other before saving, so both always agree and
            // saveSentenceState's check follows the box just clicked.
            itemBinding.pinCheckBox.setOnClickListener(v -> {
                boundCard.favoriteCheckBox.setChecked(boundCard.pinCheckBox.isChecked());
                saveSentenceState(boundCard, sentence);
            });

            itemBinding.favoriteCheckBox.setOnClickListener(v -> {
                boundCard.pinCheckBox.setChecked(boundCard.favoriteCheckBox.isChecked());
                saveSentenceState(boundCard, sentence);
            });
        }

        // Checked state comes from the DAO on every bind; setChecked does not fire the click
        // listeners, so this restores state without saving again.
        boolean isSentenceInCollection = sentenceDao.isKnown(sentence.sentenceId);
        itemBinding.favoriteCheckBox.setChecked(isSentenceInCollection);
        itemBinding.pinCheckBox.setChecked(isSentenceInCollection);
        return itemBinding.getRoot();
    }

    private void showInfoDialog() {
        PremiumDialog.PremiumDialogBuilder builder = new PremiumDialog.PremiumDialogBuilder(activity);
        builder.setActivity(activity);
        builder.build().show();
    }

    private void saveSentenceState(AbstractSentenceCardBinding itemBinding, Sentence sentence) {
        // Both boxes checked marks the sentence known and shows the tip snackbar; anything else
        // marks it unknown and shows the note snackbar.
        boolean isSentenceNeedsStudying = itemBinding.favoriteCheckBox.isChecked() && itemBinding.pinCheckBox.isChecked();
        if (isSentenceNeedsStudying) {
            sentenceDao.markKnown(sentence.sentenceId);
            SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.tip_message));
        } else {
            sentenceDao.markUnknown(sentence.sentenceId);
            SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.note_message));
        }

        // The collection is looked up on the calling thread; only updateCollection runs in the
        // background task.
        SentenceCollection collection = sentenceDao.getCollection(sentence.collectionId);
        new FlipSaveCollectionTask(this, collection).execute();
    }

    /**
     * Saves the in and out animations, clears them so the switch is instant, then puts them back
     * so later showNext calls still animate.
     */
    private void setFlipperChildSilently(ViewFlipper viewFlipper, int childIndex) {
        Animation inAnimation = viewFlipper.getInAnimation();
        Animation outAnimation = viewFlipper.getOutAnimation();
        viewFlipper.setInAnimation(null);
        viewFlipper.setOutAnimation(null);
        viewFlipper.setDisplayedChild(childIndex);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so position 3 is type 3.
        return position;
    }


}
