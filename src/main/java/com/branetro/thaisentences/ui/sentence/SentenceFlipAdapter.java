/*
 * Binds sentences from a paged query into flash cards that show one face at a time in a
 * ViewFlipper and carry two linked favorite checkboxes. getView reuses or inflates a data-bound
 * card, sizes it from rowHeight, and resets the flipper to flipChild without animation. It then
 * applies the font settings and picks a mode from the sentence level: a locked card whose taps
 * open PremiumDialog, or an open card whose taps flip it, report to the activity or toggle
 * favorites. Favorite state lives in SentenceDao, is written through saveFavorite and is read back
 * on every bind.
 */
package com.branetro.thaisentences.ui.sentence;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;

import com.branetro.thaisentences.adapter.PagedQueryAdapter;

import app.base.BaseActivity;

import com.branetro.thaisentences.utils.SnackbarHelper;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;

import app.dialog.PremiumDialog;

import app.binding.AbstractSentenceCardBinding;

import com.branetro.thaisentences.data.dao.SentenceDao;

public class SentenceFlipAdapter extends PagedQueryAdapter<Sentence> {

    private CoordinatorLayout snackbarParent;
    private Activity activity;
    private boolean showExtra;
    private int rowHeight;
    private boolean ignoreLevel;
    private int fontIndex;
    private int textSize;
    private int flipChild;
    private boolean allowFlip;
    private final SentenceFlipListener clickListener;
    private SentenceDao sentenceStore;

    public <T extends BaseActivity> SentenceFlipAdapter(T context, From data, CoordinatorLayout snackbarParent, Activity activity,
                               boolean ignoreLevel, boolean showExtra, int fontIndex, int textSize, int rowHeight, int flipChild, boolean allowFlip)
    {
        super(context, R.layout.activity_home, data);
        this.snackbarParent = snackbarParent;
        this.activity = activity;
        this.showExtra = showExtra;
        this.ignoreLevel = ignoreLevel;
        this.fontIndex = fontIndex;
        this.textSize = textSize;
        this.rowHeight = rowHeight;
        this.flipChild = flipChild;
        this.allowFlip = allowFlip;
        sentenceStore = new SentenceDao();
        // The activity passed in must implement SentenceFlipListener, or this cast throws
        // ClassCastException while the adapter is built.
        clickListener = (SentenceFlipListener)activity;
    }

    public interface SentenceFlipListener {
        void onSentenceAction(final View v, final String collectionId, final int position);
    }

    private int lastPosition = -1;

    @Override
    public int getCount() {
        return super.getCount();
    }


    @Override
    public int getItemViewType(int pos) {
        // Each position is reported as its own view type.
        return pos;
    }

    private void onFlipTapped(AbstractSentenceCardBinding binding, Sentence sentence, int position, View v) {
        binding.flipper.showNext();

        // The listener fires only when showNext lands on child 1 and allowFlip is set. With two
        // faces, taps alternate between 0 and 1 because showNext wraps, so only every second tap
        // reports. The Thai text goes into the parameter named collectionId.
        if(binding.flipper.getDisplayedChild()==1 && allowFlip) {
            clickListener.onSentenceAction(v, sentence.getThai(), position);
        }
    }

    private void copyRightToLeft(AbstractSentenceCardBinding binding, Sentence sentence, View v) {
        // The box that was just clicked already holds its new state, so copying it to the other
        // box keeps the pair equal before saveFavorite tests that both are checked.
        binding.primaryCheckBox.setChecked(binding.secondaryCheckBox.isChecked());
        saveFavorite(binding, sentence);
    }

    private void copyLeftToRight(AbstractSentenceCardBinding binding, Sentence sentence, View v) {
        binding.secondaryCheckBox.setChecked(binding.primaryCheckBox.isChecked());
        saveFavorite(binding, sentence);
    }

    private void onHintClicked(View v) {
        showHintDialog();
    }

    private void onRowClicked(View v) {
        showHintDialog();
    }

    private void onItemAction(final Sentence sentence, final int position, View v) {
        clickListener.onSentenceAction(v, sentence.getThai(), position);
    }


    private void showHintDialog() {
        new PremiumDialog.PremiumDialogBuilder(activity)
                .setActivity(activity)
                .build()
                .show();
    }

    private void setChildWithoutAnimation(ViewFlipper flipper, int which) {
        // use a quick and dirty way to not have the flipper animate when
        // setting the active view.
        Animation in = flipper.getInAnimation();
        // The saved animations are put back after the switch, so later showNext calls from taps
        // still animate.
        Animation out = flipper.getOutAnimation();
        flipper.setInAnimation(null);
        flipper.setOutAnimation(null);
        flipper.setDisplayedChild(which);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);
    }

    private void saveFavorite(AbstractSentenceCardBinding binding, Sentence sentence) {
        // A sentence is added only when both boxes are checked. The click handlers sync the boxes
        // first, so in practice both agree.
        if(binding.primaryCheckBox.isChecked() && binding.secondaryCheckBox.isChecked()) {
            sentenceStore.addFavorite(sentence.sentenceId);
            SnackbarHelper.showSnackbar(snackbarParent, getContext().getString(R.string.message_sentence_added_to_favorites));
        } else {
            sentenceStore.removeFavorite(sentence.sentenceId);
            SnackbarHelper.showSnackbar(snackbarParent, getContext().getString(R.string.message_sentence_removed_from_favorites));
        }

        // The collection is read on the calling thread before the task starts, and only the insert
        // runs in the background.
        final SentenceCollection collection = sentenceStore.getCollection(sentence.collectionId);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                sentenceStore.insertCollection(collection);
                return null;
            }
        }.execute();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AbstractSentenceCardBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.sentence_flash_card, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        final Sentence sentence = getItemAt(position);

        // The first row is made a little taller: with rowHeight 1000, row 0 gets 850 px and every
        // other row gets 790 px.
        double coef = (position == 0) ? 0.85 : 0.79;
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (rowHeight * coef));
        binding.frameLayout.setLayoutParams(layoutParams);


        // A recycled card may still show the face from its previous sentence, so it is reset to
        // flipChild without playing the flip animation.
        setChildWithoutAnimation(binding.flipper, flipChild);
        binding.flipper.setDisplayedChild(flipChild);

        binding.setSentence(sentence);

        binding.thaiText.setTextColor(ContextCompat.getColor(getContext(), sentence.getDifficulty().getColorRes()));

        // Sizes are in sp and offset by the user settings. With textSize 2, the translation is 32
        // and the romanization 30. fontIndex must be a valid index into both Fonts arrays.
        binding.translationText.setTextSize(30 + textSize);
        binding.romanizationText.setTextSize(28 + textSize);
        binding.thaiText.setTextSize(Fonts.fontSizes[fontIndex] + 10 + Prefs.getFontSize(getContext()));
        binding.thaiText.setTypeface(Fonts.typefaces[fontIndex]);

        // Sentences at level 15 or above are shown locked unless ignoreLevel is set. A locked card
        // hides everything but the translation and offers only the hint dialog.
        if (sentence.getLevel() >= 15.0f && !ignoreLevel) {
            binding.cardView.setBackgroundColor(activity.getResources().getColor(R.color.md_deep_purple_100));
            binding.translationText.setTextColor(activity.getResources().getColor(R.color.md_deep_purple_900));
            binding.thaiText.setVisibility(View.GONE);
            binding.romanizationText.setVisibility(View.GONE);
            binding.primaryCheckBox.setVisibility(View.GONE);
            binding.secondaryCheckBox.setVisibility(View.GONE);
            binding.actionButton.setImageResource(R.drawable.ic_info_outline_black_24dp);

            binding.actionButton.setOnClickListener(this::onHintClicked);
            binding.getRoot().setOnClickListener(this::onRowClicked);
        } else {
            // Every property that the locked branch changes is set back here, because a recycled
            // card may have been locked on its previous bind.
            binding.cardView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.translationText.setTextColor(activity.getResources().getColor(R.color.md_pink_600));
            binding.thaiText.setVisibility(View.VISIBLE);

            if(!showExtra)
            {
                binding.romanizationText.setVisibility(View.GONE);
            } else {
                binding.romanizationText.setVisibility(View.VISIBLE);
            }

            binding.primaryCheckBox.setVisibility(View.VISIBLE);
            binding.secondaryCheckBox.setVisibility(View.VISIBLE);
            binding.actionButton.setEnabled(true);
            binding.actionButton.setImageResource(R.drawable.ic_quiz_black_24dp);
            // The listeners are replaced on every bind, so a recycled card acts on this position's
            // sentence rather than the one it last showed.
            binding.actionButton.setOnClickListener(v -> onItemAction(sentence, position, v));
            binding.getRoot().setOnClickListener(v -> onFlipTapped(binding, sentence, position, v));
            binding.secondaryCheckBox.setOnClickListener(v -> copyRightToLeft(binding, sentence, v));
            binding.primaryCheckBox.setOnClickListener(v -> copyLeftToRight(binding, sentence, v));
        }

        // This runs after the listeners are attached. setChecked does not trigger an
        // OnClickListener, so restoring the stored state never calls saveFavorite.
        boolean favorited = sentenceStore.isFavorite(sentence.sentenceId);
        binding.primaryCheckBox.setChecked(favorited);
        binding.secondaryCheckBox.setChecked(favorited);

        return binding.getRoot();
    }
}
