/*
 * Binds sentences from a paged query into list rows with a single favorite checkbox. It uses the
 * same level gate as the flash cards: locked rows open PremiumDialog, whose text depends on
 * quizMode. Open rows start a quiz on a row tap, pass action-button taps to the activity through
 * SentenceActionListener, and toggle favorites in SentenceDao. The checkbox is reloaded from the
 * DAO on every bind.
 */
package com.branetro.thaisentences.ui.sentence;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;

import com.branetro.thaisentences.adapter.PagedQueryAdapter;

import app.base.BaseActivity;

import com.branetro.thaisentences.utils.SnackbarHelper;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;

import app.dialog.PremiumDialog;

import app.binding.SentenceItemBinding;

import com.branetro.thaisentences.data.dao.SentenceDao;

public class SentenceListAdapter extends PagedQueryAdapter<Sentence> {

    private int columnCount = 2;

    private CoordinatorLayout snackbarParent;
    private Activity activity;
    private boolean showExtra;
    private boolean ignoreLevel;
    private boolean quizMode;
    private int fontIndex;
    private int textSize;
    private final SentenceActionListener clickListener;
    private SentenceDao sentenceStore;

    public <T extends BaseActivity> SentenceListAdapter(T context, From data, CoordinatorLayout snackbarParent, Activity activity, boolean ignoreLevel, boolean showExtra, int fontIndex, int textSize, boolean quizMode)
    {
        super(context, R.layout.activity_home, data);
        this.snackbarParent = snackbarParent;
        this.activity = activity;
        this.showExtra = showExtra;
        this.ignoreLevel = ignoreLevel;
        this.fontIndex = fontIndex;
        this.textSize = textSize;
        this.quizMode = quizMode;
        sentenceStore = new SentenceDao();
        // The activity must implement SentenceActionListener, or construction fails with
        // ClassCastException.
        clickListener = (SentenceActionListener)activity;
    }

    public interface SentenceActionListener {
        void onSentenceAction(final View v, final String sentenceId, final int position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    @Override
    public int getItemViewType(int pos) {
        // Each position is reported as a distinct view type.
        return pos;
    }

    private void toggleFavorite(final SentenceItemBinding binding, final Sentence sentence, final View v) {
        // By the time the click arrives, the checkbox has already toggled, so its checked state is
        // the user's new choice.
        if (binding.checkBox.isChecked()) {
            sentenceStore.addFavorite(sentence.sentenceId);
            SnackbarHelper.showSnackbar(snackbarParent, getContext().getString(R.string.message_sentence_added_to_favorites));
        } else {
            sentenceStore.removeFavorite(sentence.sentenceId);
            SnackbarHelper.showSnackbar(snackbarParent, getContext().getString(R.string.message_sentence_removed_from_favorites));
        }

        // The collection is fetched on the calling thread, and only insertCollection is handed to
        // the background executor.
        final SentenceCollection collection = sentenceStore.getCollection(sentence.collectionId);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                sentenceStore.insertCollection(collection);
                return null;
            }
        }.execute();
    }

    private void onHintClicked(View v) {
        showHintDialog();
    }

    private void onRowClicked(View v) {
        showHintDialog();
    }

    private void onItemAction(final Sentence sentence, final int position, View v) {
        // The sentence's Thai text is passed in the parameter named sentenceId.
        clickListener.onSentenceAction(v, sentence.getThai(), position);
    }

    private void startQuiz(final Sentence sentence, View v) {
        // The cast holds only while getContext() returns the BaseActivity given to the
        // constructor. The quiz opens for this sentence's id in KNOWN_AND_UNKNOWN mode.
        SentenceQuizActivity.start((BaseActivity)getContext(), sentence.sentenceId, SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN);
    }

    private void showHintDialog() {
        new PremiumDialog.PremiumDialogBuilder(activity)
                .setActivity(activity)
                .setTitle(activity.getString(R.string.hint_dialog_title))
                .setMessage(quizMode ? activity.getString(R.string.quiz_dialog_body) : activity.getString(R.string.hint_dialog_body))
                .setNegativeText(activity.getString(R.string.dialog_not_now))
                .setPositiveText(quizMode ? activity.getString(R.string.learn_now_button) : activity.getString(R.string.hint_dialog_action))
                .build()
                    .show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SentenceItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.sentence, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        final Sentence sentence = getItemAt(position);
        binding.setSentence(sentence);

        binding.sentenceText.setTextColor(ContextCompat.getColor(getContext(), sentence.getDifficulty().getColorRes()));

        // Translation and note share one size. For example, textSize 4 gives 22 sp. The sentence
        // size adds the preference offset to the size for fontIndex, without the extra 10 that the
        // flash cards add.
        binding.translationText.setTextSize(18 + textSize);
        binding.noteText.setTextSize(18 + textSize);
        binding.sentenceText.setTextSize(Fonts.fontSizes[fontIndex] + Prefs.getFontSize(getContext()));
        binding.sentenceText.setTypeface(Fonts.typefaces[fontIndex]);

        Log.d("SamFont", Boolean.toString(showExtra));
        // Locked when level is 15 or more and ignoreLevel is false. The note and checkbox are
        // hidden and only the hint dialog is reachable.
        if (sentence.getLevel() >= 15.0f && !ignoreLevel) {
            binding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.md_deep_purple_100));
            binding.translationText.setTextColor(activity.getResources().getColor(R.color.md_deep_purple_900));
            binding.sentenceText.setVisibility(View.GONE);
            binding.noteText.setVisibility(View.GONE);
            binding.checkBox.setVisibility(View.GONE);
            binding.actionButton.setImageResource(R.drawable.ic_info_outline_black_24dp);

            binding.actionButton.setOnClickListener(this::onHintClicked);
            binding.getRoot().setOnClickListener(this::onRowClicked);
        } else {
            // Restores everything the locked branch changed, because recycled rows may arrive from
            // a locked sentence.
            binding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.translationText.setTextColor(activity.getResources().getColor(R.color.md_pink_600));
            binding.sentenceText.setVisibility(View.VISIBLE);

            if(!showExtra)
            {
                Log.d("SamFont", "GONE");
                binding.noteText.setVisibility(View.GONE);
            } else {
                Log.d("SamFont", "VISIBLE");
                binding.noteText.setVisibility(View.VISIBLE);
            }

            binding.checkBox.setVisibility(View.VISIBLE);
            binding.actionButton.setEnabled(true);
            binding.actionButton.setImageResource(R.drawable.ic_quiz_black_24dp);
            binding.actionButton.setOnClickListener(v -> onItemAction(sentence, position, v));
            // A row tap starts a quiz here, while a row tap on a locked row shows the hint dialog.
            // The listener is reassigned on every bind.
            binding.getRoot().setOnClickListener(v -> startQuiz(sentence, v));
            binding.checkBox.setOnClickListener(v -> toggleFavorite(binding, sentence, v));
        }

        // Set after the listeners. setChecked does not fire OnClickListener, so this does not
        // write to the DAO.
        binding.checkBox.setChecked(sentenceStore.isFavorite(sentence.sentenceId));

        return binding.getRoot();
    }
}
