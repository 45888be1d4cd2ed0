/*
 * Binds paged Sentence rows to list items showing Thai, romanized and meaning text, sized from the
 * font tables and a text offset. A sentence with a sort index of 15 or more while isLocked is
 * false gets a row that opens an upgrade dialog worded for teacher or regular mode. Other rows
 * speak through SentenceActionListener, open the quiz on tap, and carry a checkbox that marks the
 * sentence known or unknown through the shared SentenceDao before SaveCollectionTask saves its
 * collection in the background.
 */
package com.branetro.thaisentences.ui.sentence;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.adapter.PagedQueryAdapter;
import com.branetro.thaisentences.binding.SentenceItemBinding;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;
import com.branetro.thaisentences.utils.SnackbarHelper;
import com.branetro.thaisentences.utils.contact.PremiumDialog;

public class SentenceAdapter extends PagedQueryAdapter<Sentence> {


    /**
     * Controls only whether meaningText shows on full rows.
     */
    private boolean showPronunciation;
    private boolean isLocked;
    private int fontIndex;
    private int unusedIndex = 2;
    private int textSizeOffset;
    /**
     * Package-visible so SaveCollectionTask can reach it.
     */
    SentenceDao sentenceDao;
    private CoordinatorLayout coordinatorLayout;
    private Activity activity;
    /**
     * Picks the teacher wording for the upgrade dialog's message and primary button.
     */
    private boolean isTeacherMode;
    private final SentenceActionListener actionListener;
    public interface SentenceActionListener {
        void onSentenceAction(View view, String thaiText, int position);
    }
    public <T extends BaseActivity> SentenceAdapter(T context, From sentenceModel, CoordinatorLayout coordinatorLayout, Activity activity, boolean isLocked, boolean showPronunciation, int fontIndex, int textSizeOffset, boolean isTeacherMode) {
        super(context, R.layout.list_item, sentenceModel);
        this.coordinatorLayout = coordinatorLayout;
        this.activity = activity;
        this.showPronunciation = showPronunciation;
        this.isLocked = isLocked;
        this.fontIndex = fontIndex;
        this.textSizeOffset = textSizeOffset;
        this.isTeacherMode = isTeacherMode;
        sentenceDao = new SentenceDao();
        // The activity must implement SentenceActionListener, or this cast throws
        // ClassCastException when the adapter is built.
        this.actionListener = (SentenceActionListener) activity;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SentenceItemBinding itemBinding;

        if (convertView == null) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_sentence, parent, false);
        } else {
            // Reuses the binding attached to a recycled row, so convertView must be a row this
            // adapter inflated.
            itemBinding = DataBindingUtil.getBinding(convertView);
        }

        Sentence sentence = getItemAt(position);
        itemBinding.setSentence(sentence);

        // Color
        int color = sentence.getCategory().getColorRes();
        // Thai text takes the color resource of the sentence's category.
        itemBinding.thaiText.setTextColor(ContextCompat.getColor(getContext(), color));

        // With textSizeOffset -2 the romanized and meaning text are 16sp; the Thai size is the
        // Fonts.fontSizes entry plus the saved font size preference, and fontIndex must be valid
        // for both font tables.
        itemBinding.romanText.setTextSize(18 + textSizeOffset );
        itemBinding.meaningText.setTextSize(18 + textSizeOffset);
        itemBinding.thaiText.setTextSize(Fonts.fontSizes[fontIndex] + Prefs.getFontSize(getContext()));
        itemBinding.thaiText.setTypeface(Fonts.typefaces[fontIndex]);
        Log.d("RowanFont",Boolean.toString(showPronunciation));
        // Sort index 15 or more with isLocked false gets the upgrade placeholder; sort index 14
        // always gets the full row.
        if (sentence.getSortIndex() >= 15 && !isLocked) {
            itemBinding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.news));
            itemBinding.romanText.setTextColor(activity.getResources().getColor(R.color.textTertiary));

            itemBinding.thaiText.setVisibility(View.GONE);
            itemBinding.meaningText.setVisibility(View.GONE);
            itemBinding.checkBox.setVisibility(View.GONE);
            itemBinding.speakButton.setImageResource(R.drawable.ic_more_vert);
            // Teacher mode changes the message and the primary label; the title and secondary
            // label are the same in both modes.
            itemBinding.speakButton.setOnClickListener(v -> {
                PremiumDialog.PremiumDialogBuilder builder = new PremiumDialog.PremiumDialogBuilder(activity);
                builder.setActivity(activity);
                builder.setTitle(activity.getString(R.string.premium_dialog_title));
                if (isTeacherMode) {
                    builder.setMessage(activity.getString(R.string.sentence_teacher_upgrade));
                } else {
                    builder.setMessage(activity.getString(R.string.sentence_upgrade));
                }
                builder.setSecondaryLabel(activity.getString(R.string.premium_dialog_secondary_label));
                if (isTeacherMode) {
                    builder.setPrimaryLabel(activity.getString(R.string.premium_dialog_primary_label_for_teacher));
                } else {
                    builder.setPrimaryLabel(activity.getString(R.string.premium_dialog_primary_label));
                }
                builder.build().show();
            });
            // Tapping anywhere on the placeholder row builds the same dialog as the button.
            itemBinding.getRoot().setOnClickListener(v -> {
                PremiumDialog.PremiumDialogBuilder builder = new PremiumDialog.PremiumDialogBuilder(activity);
                builder.setActivity(activity);
                builder.setTitle(activity.getString(R.string.premium_dialog_title));
                if (isTeacherMode) {
                    builder.setMessage(activity.getString(R.string.sentence_teacher_upgrade));
                } else {
                    builder.setMessage(activity.getString(R.string.sentence_upgrade));
                }
                builder.setSecondaryLabel(activity.getString(R.string.premium_dialog_secondary_label));
                if (isTeacherMode) {
                    builder.setPrimaryLabel(activity.getString(R.string.premium_dialog_primary_label_for_teacher));
                } else {
                    builder.setPrimaryLabel(activity.getString(R.string.premium_dialog_primary_label));
                }
                builder.build().show();
            });
        } else {
            // Rows are recycled, so this branch restores every color, visibility, icon and
            // listener the placeholder branch may have changed.
            itemBinding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.material_grey_900));
            itemBinding.romanText.setTextColor(activity.getResources().getColor(R.color.material_grey_300));
            itemBinding.thaiText.setVisibility(View.VISIBLE);

            if(!showPronunciation)
            {Log.d("RowanFont", "GONE");
            itemBinding.meaningText.setVisibility(View.GONE);}
            else
            {   Log.d("RowanFont", "VISIBLE");
                itemBinding.meaningText.setVisibility(View.VISIBLE);}
            itemBinding.checkBox.setVisibility(View.VISIBLE);
            itemBinding.speakButton.setEnabled(true);
            itemBinding.speakButton.setImageResource(R.drawable.ic_volume_up);
            // Listeners are set again on every bind, so they capture the sentence and position the
            // row now shows.
            itemBinding.speakButton.setOnClickListener(v -> actionListener.onSentenceAction(v, sentence.getThaiText(), position));
            // The cast relies on getContext returning the BaseActivity passed to the constructor;
            // the quiz starts on this sentence in KNOWN_AND_UNKNOWN mode.
            itemBinding.getRoot().setOnClickListener(v -> SentenceQuizActivity.start((BaseActivity) getContext(), sentence.sentenceId, SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN));
            SentenceItemBinding boundItem = itemBinding;
            itemBinding.checkBox.setOnClickListener(v -> {
                // The checkbox's state after the click decides the outcome: checked marks the
                // sentence known with the tip snackbar, unchecked marks it unknown with the note
                // snackbar.
                if (boundItem.checkBox.isChecked()) {
                    sentenceDao.markKnown(sentence.sentenceId);
                    SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.tip_message));
                } else {
                    sentenceDao.markUnknown(sentence.sentenceId);
                    SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.note_message));
                }

                // The collection is fetched on the main thread; only updateCollection runs in the
                // background task.
                SentenceCollection collection = sentenceDao.getCollection(sentence.collectionId);
                new SaveCollectionTask(this, collection).execute();
            });
        }
        // Restores the box from the DAO on every bind; setChecked does not fire the click
        // listener, so nothing is saved here.
        boolean isSentenceInCollection = sentenceDao.isKnown(sentence.sentenceId);
        itemBinding.checkBox.setChecked(isSentenceInCollection);
        return itemBinding.getRoot();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so position 3 is type 3.
        return position;
    }


}
