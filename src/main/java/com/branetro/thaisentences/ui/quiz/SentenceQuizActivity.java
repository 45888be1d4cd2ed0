/*
 * Runs a Thai sentence quiz, one sentence at a time, inside a single activity. loadSentence picks
 * a question type at random from the ones enabled in Prefs, binds a new QuizViewModel and shows
 * either four fixed option rows or a set of tappable chips. Taps go through onTargetSelected or
 * onChoiceSelected, and typing goes through AnswerTextWatcher; each asks the view model to check
 * the answer, and showQuizUi switches to the result screen once isComplete is true. From there
 * performAction records the outcome and loads the next sentence into this same activity through
 * startRandom. Speech is created in onResume and shut down in onPause, and pendingNewQuiz holds
 * back the first spoken prompt until the engine reports it is ready.
 */
package com.branetro.thaisentences.ui.quiz;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.branetro.thaisentences.Application;
import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.binding.AbstractQuizBinding;
import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.repository.SentenceRepository;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.NextStep;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.annotation.AnnotationActivity;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.ui.notes.EditNoteActivity;
import com.branetro.thaisentences.ui.home.HomeActivity;
import com.branetro.thaisentences.utils.ScreenFlags;
import com.branetro.thaisentences.utils.SnackbarHelper;
import com.branetro.thaisentences.utils.Speech;
import com.branetro.thaisentences.utils.Tokenizer;
import com.branetro.thaisentences.utils.TranslateLauncher;
import com.branetro.thaisentences.utils.WordChunk;
import com.branetro.thaisentences.utils.contact.ContactDialog;
import app.dialog.PremiumDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SentenceQuizActivity extends BaseActivity {

    static {
        // Runs once, when the class is loaded, so AppCompat can inflate vector drawables from
        // resources before any instance builds its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Filled by Application.appComponent.inject in onCreate, and null until that call.
     */
    @Inject
    SentenceRepository repository;
    @Inject
    SentenceDao sentenceDao;
    @Inject
    AnnotationController annotationController;

    /**
     * Created in onCreate. Every loadSentence replaces its QuizViewModel and SentenceCollection,
     * and the handlers read the current sentence through it at click time, so they never hold a
     * stale copy.
     */
    AbstractQuizBinding binding;

    /**
     * Valid only between onResume and onPause, because onResume creates a new instance each time
     * and onPause shuts it down.
     */
    private Speech speech;

    /**
     * One container per shuffled word for the sentence-builder question, rebuilt by
     * setupFlexChoices on each load.
     */
    private LinearLayout[] flexChoices;

    /**
     * The four fixed option rows. In each row, child 0 is the Thai TextView and child 1 the
     * romanised one.
     */
    private LinearLayout[] targetLayouts;

    private Integer selectedChoice;

    private Animation fadeOut;

    Animation fadeIn;

    private String spokenText;
    /**
     * Matched in onActivityResult so that only results coming back from the speech recognizer are
     * inserted into the answer field.
     */
    private final int speechRequestCode = 3000;
    private final String speechPrompt = "Speak in Thai";

    /**
     * Reset on every onResume. performAction passes it with the current time to saveHistory, so
     * the recorded span starts at the last resume, not at the moment the sentence was loaded.
     */
    private long startTime;

    /**
     * Set only for the load made in onCreate. Speech does not exist yet at that point, so onResume
     * speaks the prompt once the engine is ready and then clears the flag.
     */
    private boolean pendingNewQuiz;
    private QuizMode quizMode;
    /**
     * Question type picked by loadSentence: 0 for read English, 1 for listening, 2 for sentence
     * builder.
     */
    private int mode;
    /**
     * Starts at 0 as an int default, so on the first load type 0 is skipped whenever another type
     * is also enabled.
     */
    private int lastMode;

    /**
     * The parity of each counter switches between normal (0.75) and slow (0.3) speech. The
     * counters are never reset, so the speed alternates across sentences too.
     */
    private int speakCount = 0;
    private int sentenceSpeakCount = 0;
    private TextView[] thaiViews;
    private TextView[] romanViews;
    /**
     * SharedPreferences file that holds the sess_count counter used by checkSessionCount.
     */
    private String prefsName = "ShowRatingDialog";
    private SharedPreferences prefs;
    /**
     * Kept so showQuizUi can detach the previous watcher before attaching one for the new
     * sentence; otherwise several watchers would stack up, each comparing the input against an
     * older sentence.
     */
    private TextWatcher answerWatcher;

    public SentenceQuizActivity() {
    }

    /**
     * Attached to a loaded interstitial so the DONE step runs only after the ad is closed.
     */
    private class DoneAdListener extends AdListener {

        private DoneAdListener() {
        }

        @Override
        public void onAdClosed() {
            performAction(NextStep.DONE);
        }

    }

    /**
     * Attached to a loaded interstitial so the REPEAT step runs only after the ad is closed.
     */
    private class RepeatAdListener extends AdListener {

        private RepeatAdListener() {
        }

        @Override
        public void onAdClosed() {
            performAction(NextStep.REPEAT);
        }

    }

    /**
     * Asks the system recognizer for Thai speech. The matches come back in onActivityResult under
     * speechRequestCode.
     */
    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "th-TH");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, speechPrompt);
        startActivityForResult(intent, speechRequestCode);
    }

    private class FadeOutListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private class FadeInListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA","onBackPressed Called");
        super.onBackPressed();

    }

    /**
     * Returns true on every Nth call for N = currentSessionCount, with the count kept in prefs.
     * Starting from the default 1, calls made with 100 raise the stored value to 2, 3 and so on up
     * to 100 and return false; the hundredth call finds 100, resets it to 1 and returns true. A
     * stored value above N is reset to 2. A value of 1 returns true without touching prefs.
     */
    private boolean checkSessionCount(int currentSessionCount) {

        if (currentSessionCount == 1) {
            return true;
        }
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        int savedSessionCount = prefs.getInt("sess_count", 1);

        if (currentSessionCount == savedSessionCount) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sess_count", 1);
            // commit writes synchronously, so the next call reads the updated count.
            editor.commit();
            return true;
        } else if (currentSessionCount > savedSessionCount) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sess_count", savedSessionCount + 1);
            editor.commit();
            return false;
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sess_count", 2);
            editor.commit();
            return false;
        }
    }

    /**
     * Sizes are indexed by fontIndex and offset by textSizeOffset, so fontIndex must be a valid
     * index into Fonts.fontSizes and Fonts.typefaces.
     */
    private void applyFontSizes() {
        for (TextView textView : thaiViews) {
            // The Thai size is the table entry plus the shared base offset plus the user offset;
            // the romanised size below ignores fontIndex and is 20 plus the offset, so an offset
            // of 2 gives 22.
            textView.setTextSize(Fonts.fontSizes[fontIndex] + Fonts.fontSizeBaseOffset + textSizeOffset);
            textView.setTypeface(Fonts.typefaces[fontIndex]);
        }
        for (TextView textView : romanViews) {
            textView.setTextSize(20 + textSizeOffset);
        }
        binding.footerText.setTextSize(22 + textSizeOffset);
        binding.searchInput.setTextSize(Fonts.fontSizes[fontIndex] + Fonts.fontSizeBaseOffset + textSizeOffset);
        binding.searchInput.setTypeface(Fonts.typefaces[fontIndex]);
    }

    /**
     * Switches from the question to the result screen. It is reached from onChoiceSelected,
     * onTargetSelected and AnswerTextWatcher once the view model reports complete. Every handler
     * on the result screen is rebound here for the current sentence, and isBelowThreshold decides
     * whether the positive message and the done action are shown.
     */
    private void showQuizUi(){
        // Set summary text and color
        if (binding.getQuizViewModel().isBelowThreshold(this)) {
            binding.summaryText.setText(R.string.quiz_positive_message);
            binding.summaryText.setTextColor(ContextCompat.getColor(this, R.color.md_green_900));
            binding.view.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.summaryText.setText(R.string.quiz_negative_message);
            binding.summaryText.setTextColor(ContextCompat.getColor(this, R.color.md_red_A200));
            binding.view.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }

        // Manage UI
        binding.linearLayout.setVisibility(View.GONE);
        binding.chipLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.sentenceDelimiter.setVisibility(View.VISIBLE);
        binding.summaryText.setVisibility(View.VISIBLE);
        binding.tableLayout.setVisibility(View.GONE);
        binding.containerSix.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.GONE);
        // The favourite box is read from the database on each call so it matches the current
        // sentence.
        binding.checkBox.setChecked(sentenceDao.isFavorite(binding.getQuizViewModel().getSentence().sentenceId));
        binding.checkBox.setVisibility(View.VISIBLE);
        binding.leftButton.setVisibility(View.VISIBLE);
        binding.footerText.setVisibility(View.VISIBLE);
        binding.topLeftPanel.setVisibility(View.GONE);
        binding.panelLayoutOne.setPadding(0,0,0,0);
        binding.constraintLayout.setVisibility(View.VISIBLE);
        binding.topRightPanel.setVisibility(View.VISIBLE);

        // The typing-practice entry is offered only when the Type Thai preference is on.
        if (!Prefs.isTypeThai(this)) {
            binding.practiseTyping.setVisibility(View.GONE);
            binding.footerDivider.setVisibility(View.GONE);
        } else {
            binding.practiseTyping.setVisibility(View.VISIBLE);
            binding.footerDivider.setVisibility(View.VISIBLE);
            binding.repeatTypeBorder.setVisibility(View.VISIBLE);
        }

        binding.leftButton.setOnClickListener(view -> {
            // Even counts speak at 0.75 and odd counts at 0.3, so the first tap plays at normal
            // speed and the second tap slowly.
            if (speakCount % 2 == 0) {
                speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
            } else {
                speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.3f);
            }
            speakCount++;
        });
        binding.readSentenceTyping.setOnClickListener(view -> {
            String speak = binding.searchInput.getText().toString();
            if (sentenceSpeakCount % 2 == 0) {
                speech.speak(speak, 0.75f);
            } else {
                speech.speak(speak, 0.3f);
            }
            sentenceSpeakCount++;
        });

        String thai = binding.getQuizViewModel().getSentence().getThai();
        // Removing the old watcher first keeps exactly one watcher on the field; removal is
        // skipped quietly when answerWatcher is still null or was never added.
        binding.searchInput.removeTextChangedListener(answerWatcher);
        answerWatcher = new AnswerTextWatcher(thai);
        binding.searchInput.addTextChangedListener(answerWatcher);
        // Shows or hides the target sentence while typing, and saves the choice so the next typing
        // session restores it.
        binding.optionCheckBox.setOnClickListener(view -> {
            if (binding.optionCheckBox.isChecked()) {
                binding.searchText.setVisibility(View.VISIBLE);
                if (Prefs.isDisplayRoman(this)) {
                    binding.progressText.setVisibility(View.VISIBLE);
                }
                Prefs.setTypeShowSentence(this, true);
            } else {
                binding.searchText.setVisibility(View.GONE);
                if (Prefs.isDisplayRoman(this)) {
                    binding.progressText.setVisibility(View.GONE);
                }
                Prefs.setTypeShowSentence(this, false);
            }
        });
        // Adds the sentence to, or removes it from, the favourites table; the snackbars word this
        // as known or unknown.
        binding.checkBox.setOnClickListener(v -> {
            if (binding.checkBox.isChecked()) {
                sentenceDao.addFavorite(binding.getQuizViewModel().getSentence().sentenceId);
                SnackbarHelper.showSnackbar(binding.coordinatorLayout,
                        getString(R.string.sentence_known));
            } else {
                sentenceDao.removeFavorite(binding.getQuizViewModel().getSentence().sentenceId);
                SnackbarHelper.showSnackbar(binding.coordinatorLayout,
                        getString(R.string.sentence_unknown));
            }
        });
        binding.readSentenceVoice.setOnClickListener(view -> startSpeechRecognition());
        // Opens or closes the typing panel. When Prefs.isSentenceQuiz is false it shows a
        // PremiumDialog instead, with texts that depend on whether the trial was already used.
        binding.practiseTyping.setOnClickListener(view -> {
            if (Prefs.isSentenceQuiz(this)) {
                // When the default preference is set, the sentence starts hidden; otherwise the
                // saved show-sentence choice is restored.
                if (Prefs.isTypeShowSentenceDefault(this)) {
                    binding.optionCheckBox.setChecked(false);
                    binding.searchText.setVisibility(View.GONE);
                    if (Prefs.isDisplayRoman(this)) {
                        binding.progressText.setVisibility(View.GONE);
                    }
                } else {
                    binding.optionCheckBox.setChecked(Prefs.isTypeShowSentence(this));
                    binding.searchText.setVisibility(Prefs.isTypeShowSentence(this) ? View.VISIBLE : View.GONE);
                    if (Prefs.isDisplayRoman(this)) {
                        binding.progressText.setVisibility(Prefs.isTypeShowSentence(this) ? View.VISIBLE : View.GONE);
                    }
                }
                binding.optionCheckBox.setVisibility(View.VISIBLE);
                binding.summaryText.setText(R.string.typing_challenge_message);
                binding.summaryText.setTextColor(ContextCompat.getColor(this, R.color.md_blue_400));
                binding.linearLayout.setVisibility(View.GONE);
                // These visibilities are flipped from their current state, so pressing again
                // reverses them and the button acts as a toggle.
                binding.footerLayout.setVisibility((binding.footerLayout.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
                binding.sentenceDelimiter.setVisibility((binding.sentenceDelimiter.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
                binding.sentenceDelimiter2.setVisibility((binding.sentenceDelimiter2.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
                binding.panelLayoutTwo.setVisibility((binding.panelLayoutTwo.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
                // After the flip, an open panel gets focus and the keyboard. A closed panel brings
                // the entry button back, now labelled with the letter-challenge text.
                if ((binding.panelLayoutTwo.getVisibility() == View.VISIBLE)) {
                    binding.searchInput.requestFocus();
                    showKeyboard(this, binding.searchInput);
                    binding.practiseTyping.setVisibility(View.GONE);
                    binding.footerDivider.setVisibility(View.GONE);
                    binding.repeatTypeBorder.setVisibility(View.VISIBLE);
                } else {
                    binding.practiseTyping.setVisibility(View.VISIBLE);
                    binding.footerDivider.setVisibility(View.VISIBLE);
                    binding.practiseTyping.setText(R.string.letter_challenge_message);
                }
            } else {
                boolean trialStatus = Prefs.isTrialUsed(this);
                PremiumDialog.PremiumDialogBuilder builder = new PremiumDialog.PremiumDialogBuilder(this);
                builder.setActivity(this);
                builder.setTitle(getString(R.string.dialog_title));
                builder.setMessage(getString(trialStatus ? R.string.premium_trial_used : R.string.premium_trial_not_used));
                builder.setNegativeText(getString(R.string.dialog_secondary_text));
                builder.setPositiveText(getString(trialStatus ? R.string.dialog_primary_text_repeat :
                        R.string.dialog_primary_text));
                PremiumDialog premiumDialog = builder.build();
                premiumDialog.show();
            }
        });
        // When the incremented adCounter is a multiple of six and an ad is loaded, REPEAT is left
        // to RepeatAdListener. Otherwise the rating dialog replaces performAction on every
        // hundredth pass through checkSessionCount, unless the user chose never to see it again.
        binding.repeatLater.setOnClickListener(view -> {
            showLoadedInterstitialAd();
            if (adCounter % 6 == 0) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Continue once the ad has been closed
                    interstitialAd.setAdListener(new RepeatAdListener());
                    return;
                }
            }
            if (checkSessionCount(100) && !Prefs.isNeverShowRatingAgain(this)) {
                showRatingDialog(false);
            } else {
                performAction(NextStep.REPEAT);
            }
        });
        // Same gate as repeatLater, but the step it leads to is DONE.
        binding.actionButton.setOnClickListener(view -> {
            showLoadedInterstitialAd();
            if (adCounter % 6 == 0) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Continue once the ad has been closed
                    interstitialAd.setAdListener(new DoneAdListener());
                    return;
                }
            }
            if (checkSessionCount(100) && !Prefs.isNeverShowRatingAgain(this)) {
                showRatingDialog(false);
            } else {
                performAction(NextStep.DONE);
            }
        });
        // The list includes the whole sentence as its first entry, followed by the word pairs.
        binding.cancelButton.setOnClickListener(v -> {
            LinkedHashMap<String, String> map = buildAnswerMap(true);
            showChoiceDialog(map, true, new SentenceChoiceListener(map));
        });
        // Word pairs only, without the whole sentence.
        binding.button.setOnClickListener(v -> {
            LinkedHashMap<String, String> map = buildAnswerMap(false);
            showChoiceDialog(map, false, new ValueChoiceListener(map));
        });
    }

    /**
     * Turns the dialog index back into a map entry by walking the map in insertion order, which is
     * the order showChoiceDialog used to build the items. Index 0 is the direct call made when
     * there is a single entry.
     */
    private class SentenceChoiceListener implements DialogInterface.OnClickListener {
        private final Map<String, String> map;

        SentenceChoiceListener(Map<String, String> map) {
            this.map = map;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int i = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (i == which) {
                    openAnnotations(entry.getKey(), entry.getValue());
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Finds the key at the tapped index in insertion order, looks up its English value, opens
     * annotations for it and then hides the keyboard.
     */
    private class ValueChoiceListener implements DialogInterface.OnClickListener {
        private final Map<String, String> map;

        ValueChoiceListener(Map<String, String> map) {
            this.map = map;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int i = 0;
            String rom = null;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (i == which) {
                    rom = entry.getKey();
                    break;
                }
                i++;
            }
            String eng = map.get(rom);
            openAnnotations(rom, eng);
            hideKeyboard(SentenceQuizActivity.this, binding.searchInput);
        }
    }

    private void openSentence() {
        // Keeps the current collection and quizMode. The last argument is null in night mode and
        // "15" otherwise, the same rule performAction uses.
        Sentence sentence = repository.findNextSentence(this, binding.getSentenceCollection().collectionID, null, nightModeEnabled ? null : "15");
        if (sentence == null) {
            SnackbarHelper.showSnackbar(binding.coordinatorLayout, getString(R.string.no_sentence));
        } else {
            loadSentence(quizMode, sentence.sentenceId, false);
        }
    }

    /**
     * Puts all four rows and their Thai text back to the divider colour, removing the highlight
     * onTargetSelected leaves on a wrong row.
     */
    private void resetChoiceColors() {
        for (LinearLayout layout : targetLayouts) {
            ((TextView) layout.getChildAt(0)).setBackgroundColor(ContextCompat.getColor(this, R.color
                    .md_deep_divider));
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.md_deep_divider));
            ((TextView) layout.getChildAt(0)).setMaxWidth(0);
        }
    }

    /**
     * Used by both the listening and the standard questions. The click handlers read the row texts
     * when clicked, so they follow whatever the current view model has bound.
     */
    private void setupTargetViews() {
        thaiViews = new TextView[]{binding.subtitleText,
                binding.labelText,
                binding.valueText,
                binding.statusText};
        romanViews = new TextView[]{binding.titleText, binding.hintText,
                binding.counterText, binding.detailText};

        // options
        targetLayouts = new LinearLayout[]{binding.containerOne, binding.containerTwo, binding.containerThree,
                binding.containerFour};
        for (final LinearLayout linearLayout : targetLayouts) {
            // Relies on the row layout: child 0 is the Thai TextView and child 1 the romanised
            // one.
            linearLayout.setOnClickListener(v -> onTargetSelected(linearLayout,
                    (TextView) linearLayout.getChildAt(0),
                    ((TextView) linearLayout.getChildAt(0)).getText().toString(),
                    ((TextView) linearLayout.getChildAt(1)).getText().toString()));
            // Returning true consumes the long press, so the short-click handler does not also
            // fire.
            linearLayout.setOnLongClickListener(v -> {
                String thai = ((TextView) linearLayout.getChildAt(0)).getText().toString();
                TranslateLauncher.launchTranslate(this, thai, binding.coordinatorLayout);
                return true;
            });
        }
        for (TextView textView : romanViews) {
            // Romanised labels are hidden unless both preferences are on; nothing here makes them
            // visible again.
            if (!Prefs.isDisplayRoman(this) || !Prefs.isDisplayRomanQuizButton(this)) {
                textView.setVisibility(View.GONE);
            }
        }
        applyFontSizes();
    }

    private void setupFlexChoices() {
        // Old chips are removed so repeated loads do not pile up in the layout.
        if (binding.flexLayout.getChildCount() > 0) binding.flexLayout.removeAllViews();

        List<Map.Entry<String, String>> shuffledChoices = binding.getQuizViewModel().getShuffledChoices();
        boolean isDisplayRoman = Prefs.isDisplayRoman(this);
        // The array is sized by getChoiceCount but filled from the shuffled list, so that list
        // must not be longer than the count.
        flexChoices = new LinearLayout[binding.getQuizViewModel().getChoiceCount()];
        // flexChoices.length / 2 is integer division before rounding. With 4 or 5 chips, half is
        // 2, and both text sizes shrink by 2.
        int half = Math.round(flexChoices.length / 2);
        int fontSizeThai = (Fonts.fontSizes[fontIndex] + Fonts.fontSizeBaseOffset + textSizeOffset) - half;
        int fontSizeRoman = (20 + textSizeOffset) - half;
        // A single LayoutParams object is shared by all chips; its margin in pixels equals the
        // shrunken Thai size, for example 22 when the Thai size is 24 and half is 2.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(fontSizeThai, fontSizeThai, fontSizeThai, fontSizeThai);

        int n = 0;

        for (Map.Entry<String, String> entry : shuffledChoices) {
            final String thai = entry.getKey();
            final String roman = entry.getValue();
            flexChoices[n] = new LinearLayout(new ContextThemeWrapper(this, R.style.quiz_option_container),
                    null, R.style.quiz_option_container);

            flexChoices[n].setLayoutParams(layoutParams);
            flexChoices[n].setOrientation(LinearLayout.VERTICAL);
            flexChoices[n].setPadding(35, 15, 35, 15);
            flexChoices[n].setMinimumWidth(0);
            flexChoices[n].setMinimumHeight(0);
            binding.flexLayout.addView(flexChoices[n]);

            TextView thaiText = new TextView(this);
            TextView romanText = new TextView(this);
            thaiText.setText(thai);
            romanText.setText(roman);
            thaiText.setTextColor(getResources().getColor(R.color.text_quiz_row_text));
            romanText.setTextColor(getResources().getColor(R.color.text_quiz_row_text));
            thaiText.setTextSize(fontSizeThai);
            romanText.setTextSize(fontSizeRoman);
            thaiText.setGravity(Gravity.CENTER);
            romanText.setGravity(Gravity.CENTER);
            thaiText.setTypeface(Fonts.typefaces[fontIndex]);
            flexChoices[n].addView(thaiText);
            // The romanised line is added only when both romanisation preferences are on, so a
            // chip can hold one TextView or two.
            if (isDisplayRoman && Prefs.isDisplayRomanQuizButton(this)) {
                flexChoices[n].addView(romanText);
            }

            // A final copy per loop pass lets each click lambda capture its own chip, Thai word
            // and romanisation.
            final LinearLayout choice = flexChoices[n];
            choice.setOnClickListener(v -> onChoiceSelected(choice, thai, roman));
            flexChoices[n].setOnLongClickListener(v -> {
                TranslateLauncher.launchTranslate(this, thai, binding.coordinatorLayout);
                return true;
            });
            n++;
        }
        // With all start delays at zero and a 100 ms duration, the remaining chips close the gap
        // quickly when a correct chip is set to GONE. The CHANGING type has to be enabled
        // explicitly to get the overshoot bounce.
        LayoutTransition lt = new LayoutTransition();
        lt.setStartDelay(LayoutTransition.APPEARING, 0);
        lt.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        lt.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        lt.setStartDelay(LayoutTransition.CHANGING, 0);
        lt.setDuration(100);
        lt.setInterpolator(LayoutTransition.CHANGING, new OvershootInterpolator(2f));

        // The target is left null because LayoutTransition sets it to each appearing chip. The
        // chip grows vertically from 0 to full height over 50 ms, after a 50 ms delay.
        ObjectAnimator appear = ObjectAnimator.ofPropertyValuesHolder(
                (Object) null,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));

        appear.setDuration(50);
        appear.setStartDelay(50);

        ObjectAnimator disappear = ObjectAnimator.ofPropertyValuesHolder(
                (Object) null,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f));
        disappear.setDuration(2);
        lt.setAnimator(LayoutTransition.APPEARING, appear);
        // With no disappearing animator, a chip that leaves the layout vanishes at once and only
        // the neighbours animate.
        lt.setAnimator(LayoutTransition.DISAPPEARING, null);

        lt.enableTransitionType(LayoutTransition.CHANGING);

        binding.flexLayout.setLayoutTransition(lt);
        binding.searchInput.setTextSize(Fonts.fontSizes[fontIndex] + Fonts.fontSizeBaseOffset + textSizeOffset);
        binding.searchInput.setTypeface(Fonts.typefaces[fontIndex]);
    }

    private void setupInput() {
        // Under the autocorrect-fix preference the visible-password variation is added; both
        // settings ask for no suggestions and allow multiple lines.
        if (Prefs.isTypeThaiAutocorrectFix(this)) {
            binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        binding.searchInput.setHorizontallyScrolling(false);
        // Text wraps instead of scrolling sideways, and the field grows to at most 15 lines.
        binding.searchInput.setMaxLines(15);

        binding.searchInput.setOnClickListener(v -> showKeyboard(this, binding.searchInput));

        final LinearLayout.LayoutParams paramsFixedBig = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        paramsFixedBig.setMargins(0, 100, 0, 100);

        final LinearLayout.LayoutParams paramsDynamic = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1);
        paramsDynamic.setMargins(0, 0, 0, 0);

        // Runs on every layout pass. The height hidden below the visible frame counts as a
        // keyboard when it is more than 15% of the root height; for a root 2000 px tall with a
        // visible bottom at 1400, 600 exceeds 300.
        binding.coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            binding.coordinatorLayout.getWindowVisibleDisplayFrame(r);

            int heightDiff = binding.coordinatorLayout.getRootView().getHeight() - r.bottom;
            if (heightDiff > binding.coordinatorLayout.getRootView().getHeight() * 0.15) {
                // keyboard is shown

                binding.overlayOne.setVisibility(View.GONE);
                // While the keyboard is up, both panels get fixed heights with 100 px vertical
                // margins and the overlay is hidden.
                binding.panelLayoutOne.setLayoutParams(paramsFixedBig);
                binding.panelLayoutTwo.setLayoutParams(paramsFixedBig);


            } else {

                // keyboard is hidden

                binding.panelLayoutOne.setLayoutParams(paramsDynamic);
                binding.panelLayoutTwo.setLayoutParams(paramsDynamic);

                binding.overlayOne.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request is handled; a cancelled recognition leaves the field
        // untouched.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent
                    .EXTRA_RESULTS);

            spokenText = matches.get(0);

            // The selection ends can be -1 when there is no selection and can come in either
            // order. Clamping and min/max turn, for example, 5..2 into a replacement of 2..5, and
            // equal ends insert at the cursor.
            int start = Math.max(binding.searchInput.getSelectionStart(), 0);
            int end = Math.max(binding.searchInput.getSelectionEnd(), 0);

            binding.searchInput.getText().replace(Math.min(start, end), Math.max(start, end),
                    spokenText, 0,
                    spokenText.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadSentence, which reads sentenceDao.
        Application.appComponent.inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sentence_quiz);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.title_sentence_quiz);

        // The extras are the ones put into the Intent by start.
        quizMode = (QuizMode) getIntent().getSerializableExtra("arg_type");
        final String sentenceId = getIntent().getStringExtra("arg_sentence_id");

        // The hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setupInput();

        // isFirst is true because speech is not created until onResume; loadSentence therefore
        // skips speaking and leaves the job to pendingNewQuiz.
        loadSentence(quizMode, sentenceId, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu items map to the same performAction steps as the result buttons; action_open
        // loads another sentence from the collection without recording a step.
        switch (item.getItemId()) {
            case R.id.action_skip:
                performAction(NextStep.IGNORE);
                break;
            case R.id.action_done:
                performAction(NextStep.DONE);
                break;
            case R.id.action_todo:
                performAction(NextStep.TODO);
                break;
            case R.id.action_repeat:
                performAction(NextStep.REPEAT);
                break;
            case R.id.action_open:
                openSentence();
                break;
            case R.id.action_send:

                // Drops the first six characters of the id, so the id must have at least six
                // characters.
                String id = binding.getQuizViewModel().getSentence().sentenceId.substring(6);
                // Each field ends with both a newline and a br tag before being passed to the
                // contact dialog as extra body text.
                String message = getString(R.string.msg_sentence)
                        + " " + id + "\n<br>"
                        + getString(R.string.msg_collection)
                        + " " + binding.getQuizViewModel().getCollectionName() + "\n<br>"
                        + getString(R.string.msg_thai)
                        + " " + binding.getQuizViewModel().getSentence().getThai() + "\n<br>"
                        + getString(R.string.msg_roman)
                        + " " + binding.getQuizViewModel().getSentence().getRomanization() + "\n<br>"
                        + getString(R.string.msg_english)
                        + " " + binding.getQuizViewModel().getSentence().getEnglish() + "\n<br>";

                ContactDialog.ContactDialogBuilder builder = new ContactDialog.ContactDialogBuilder(this);
                builder.setTitle(getString(R.string.msg_title_sentence));
                builder.setSubject(getString(R.string.msg_subject_sentence) + " " + id);
                builder.setCategory(getString(R.string.feedback_category_debug));
                builder.setNameHint(getString(R.string.feedback_name_hint));
                builder.setBodyHint(getString(R.string.feedback_text_hint));
                builder.setSubmitLabel(getString(R.string.feedback_submit));
                builder.setSubtitle(getString(R.string.msg_subtitle_sentence));
                builder.setBodyExtra(message);
                builder.setSecondaryLabel(getString(R.string.msg_secondary_sentence));
                builder.setDismissLabel(getString(R.string.cancel_button_text));
                builder.setSuccessMessage(getString(R.string.feedback_success));
                builder.setFailureMessage(getString(R.string.feedback_fail));
                ContactDialog feedbackDialog = builder.build();
                feedbackDialog.show();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every item, including ids not listed above.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the speech engine is released and the screen is allowed to turn off
        // again.
        speech.shutdown();
        ScreenFlags.allowScreenOff(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        startTime = System.currentTimeMillis();

        ScreenFlags.keepScreenOn(this);

        // A new engine on each resume replaces the one shut down in onPause.
        speech = new Speech(this, "th");
        if (pendingNewQuiz) {
            // The two speaking conditions exclude each other, since the first needs listening
            // comprehension off and the second needs it on, so at most one prompt plays.
            speech.setInitListener(() -> {
                Log.d("QuinnSPEEECH","startNewQuiz: New");
                if (Prefs.isPlayStart(this) && !Prefs.isListeningComprehension(this)) {
                    speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
                }
                if (Prefs.isListeningComprehension(this) && Prefs.isSentenceQuiz(SentenceQuizActivity.this) && mode == 1) {
                    speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
                }
                // Cleared only once the engine reports it is ready, so a pause before that leaves
                // the flag set and the next resume tries again.
                pendingNewQuiz = false;
            });
        }
    }

    /**
     * Start sentence quiz with a specific sentence id.
     *
     * @param context    Activity context.
     * @param sentenceId Sentence ID.
     */
    public static <T extends app.base.BaseActivity> void start(final T context, final String sentenceId,
                                                      final QuizMode quizMode) {
        // When called from this activity, the current instance finishes first, so quiz screens do
        // not stack up.
        if (context.getClass().equals(SentenceQuizActivity.class)) {
            context.finish();
        }
        context.startActivity(new Intent(context, SentenceQuizActivity.class)
                .putExtra("arg_sentence_id", sentenceId)
                .putExtra("arg_type", quizMode));
    }

    /**
     * Romanised and English chunks are paired by index; a romanised chunk with no English chunk at
     * its index gets an empty value. Both sides are lowercased. A repeated word keeps its first
     * position and takes the last English value.
     * With includeFullSentence, the whole Thai sentence maps to the whole English sentence and
     * comes first.
     */
    private LinkedHashMap<String, String> buildAnswerMap(boolean includeFullSentence) {
        String thai = binding.getQuizViewModel().getSentence().getThai();
        String roman = binding.getQuizViewModel().getSentence().getRomanization();
        String english = binding.getQuizViewModel().getSentence().getEnglish();

        List<String> romanWords = new ArrayList<>();
        List<String> englishWords = new ArrayList<>();

        for (WordChunk chunk : Tokenizer.splitIntoChunks(roman)) {
            romanWords.add(chunk.word);
        }

        for (WordChunk chunk : Tokenizer.splitIntoChunks(english)) {
            englishWords.add(chunk.word);
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (includeFullSentence) {
            // This entry keeps the original case of the whole Thai and English sentences; only the
            // word pairs are lowercased.
            map.put(thai, english);
        }
        // Romanised chunks [A, B, C] with English chunks [x, y] give a→x, b→y and c→"". English
        // chunks beyond the romanised count are dropped.
        for (int i = 0; i < romanWords.size(); i++) {
            String romanWord = romanWords.get(i).toLowerCase();
            String englishWord = i < englishWords.size() ? englishWords.get(i).toLowerCase() : "";
            map.put(romanWord, englishWord);
            System.out.println("Quinn translate: " + romanWord + ", " + englishWord);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            System.out.println("Quinn translate map: " + entry.getKey() + ", " + entry.getValue());
        }
        return map;
    }

    private void showChoiceDialog(LinkedHashMap<String, String> map, boolean firstMode,
                                  DialogInterface.OnClickListener listener) {
        // An empty map shows a toast. A single entry calls the listener directly with a null
        // dialog and index 0, which the listeners above accept.
        if (map.isEmpty()) {
            Toast.makeText(this, R.string.no_words_found, Toast.LENGTH_SHORT)
                    .show();
        } else if (map.size() == 1) {

            listener.onClick(null, 0);

        } else {

            String[] items = new String[map.size()];

            int i = 0;

            // Items are built in the map's iteration order, so the tapped index matches the
            // listeners' walk. With romanisation on, each item shows the key and its value on two
            // lines.
            if (Prefs.isDisplayRoman(SentenceQuizActivity.this)) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    items[i++] = entry.getKey() + "\n" + entry.getValue();
                }
            } else {
                for (String thai : map.keySet()) {
                    items[i++] = thai;
                }
            }


            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            if (firstMode) {
                alert.setTitle(R.string.select_known_dialog_title);
            } else {
                alert.setTitle(R.string.select_unknown_dialog_title);
            }

            alert.setItems(items, listener);

            alert.show();

        }
    }

    public static <T extends app.base.BaseActivity> void launch(final T context,
                                                                    SentenceDao sentenceDao,
                                                                    SentenceRepository repository,
                                                                    final String collectionId,
                                                                    final QuizMode quizMode,
                                                                    final String nounLimit,
                                                                    final String nounHardLimit) {
        // The static entry point from other screens. It picks the first sentence for quizMode and
        // starts a new SentenceQuizActivity with it.
        SentenceCollection collection = sentenceDao.getCollection(collectionId);

        Sentence sentence;
        // The quiz mode picks the repository query. KNOWN_AND_UNKNOWN and RETURN_BACK both use
        // findFallbackSentence.
        if (quizMode == QuizMode.ONLY_KNOWN) {
            // ONLY_KNOWN and ONLY_FAVOURITE run the same query.
            sentence = repository.randomFavouriteSentence(context, collectionId, nounLimit, nounHardLimit);
        } else if (quizMode == QuizMode.ONLY_FAVOURITE) {
            sentence = repository.randomFavouriteSentence(context, collectionId, nounLimit, nounHardLimit);
        } else {
            sentence = repository.findFallbackSentence(context, collectionId, nounLimit, nounHardLimit);
        }

        // When nothing is found, only a toast is shown and no activity is started.
        if (sentence == null) {
            Toast.makeText(context, context.getString(R.string.no_sentence_lookup_found),
                    Toast.LENGTH_SHORT).show();
        } else {
            start(context, sentence.sentenceId, quizMode);
        }
    }

    public void startRandom(Activity activity, final SentenceRepository repository, final
    String collectionId, final QuizMode quizMode, String nounLimit, String nounHardLimit) {
        SentenceCollection collection = sentenceDao.getCollection(collectionId);

        Sentence sentence;

        // Same selection as launch, but the sentence is loaded into this activity
        // instead of starting a new one.
        if (quizMode == QuizMode.ONLY_KNOWN) {
            sentence = repository.randomFavouriteSentence(activity, collectionId, nounLimit, nounHardLimit);
        } else if (quizMode == QuizMode.ONLY_FAVOURITE) {
            sentence = repository.randomFavouriteSentence(activity, collectionId, nounLimit, nounHardLimit);
        } else {
            sentence = repository.findFallbackSentence(activity, collectionId, nounLimit, nounHardLimit);
        }

        if (sentence == null) {
            Toast.makeText(activity, activity.getString(R.string.no_sentence_lookup_found),
                    Toast.LENGTH_SHORT).show();
        } else {
            Log.d("QuinnRandom","startRandom: " + quizMode.toString() + " " + sentence.sentenceId);
            // isFirst is false here because speech already exists, so the prompt is spoken at
            // once.
            loadSentence(quizMode, sentence.sentenceId, false);
        }
    }

    private static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it to stay open.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the question screen for one sentence. The enabled types are shuffled and the first is
     * taken, unless it repeats lastMode and another is available. For example, with types [0, 1]
     * shuffled to [1, 0] and lastMode 1, mode becomes 0. With no type enabled, mode is 0.
     */
    private void loadSentence(QuizMode quizMode, final String sentenceId, boolean isFirst) {

        pendingNewQuiz = isFirst;
        this.quizMode = quizMode;
        List<Integer> randomQuizModes = new ArrayList<>();

        if (Prefs.isReadEnglish(this)) {
            randomQuizModes.add(0);
        }
        if (Prefs.isListeningComprehension(this)) {
            randomQuizModes.add(1);
        }
        if (Prefs.isSentenceBuilder(this)) {
            randomQuizModes.add(2);
        }
        Collections.shuffle(randomQuizModes);

        if (randomQuizModes.isEmpty()) {
            randomQuizModes.add(0);
            mode = randomQuizModes.get(0);
        } else {
            mode = randomQuizModes.get(0);
            if (randomQuizModes.get(0) == lastMode && randomQuizModes.size() > 1) {
                mode = randomQuizModes.get(1);
            }
        }

        lastMode = mode;

        // A sentence missing from the database sends the user to HomeActivity and finishes this
        // screen.
        Sentence sentence = sentenceDao.getSentence(sentenceId);

        // When the sentence is missing, HomeActivity is started and this activity is finished.
        if (sentence == null) {
            Toast.makeText(this, R.string.quiz_not_available, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        SentenceCollection collection = sentenceDao.getCollection(sentence.collectionId);

        List<Sentence> sentences = sentenceDao.getSentences(collection);

        // Cleared before the new view model is set, so a watcher still attached from the previous
        // result screen reports to the outgoing model.
        binding.searchInput.getText().clear();
        // The view model is built from the sentence, every sentence in its collection, and the
        // current font index and offset.
        binding.setQuizViewModel(new QuizViewModel(sentence, 1 + 3, sentences,
                this, fontIndex, textSizeOffset));

        binding.setSentenceCollection(collection);
        // Resets to the question state every view that showQuizUi or the typing toggle may have
        // changed. A view that showQuizUi starts to change needs a reset here as well.
        binding.searchText.setVisibility(View.VISIBLE);
        binding.panelLayoutOne.setVisibility(View.VISIBLE);
        binding.tableLayout.setVisibility(View.VISIBLE);
        binding.chipLayout.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.panelLayoutOne.setVisibility(View.VISIBLE);
        binding.sentenceDelimiter.setVisibility(View.VISIBLE);
        binding.confirmButton.setText(getString(R.string.info_word));
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        // Placeholder handler until a choice is tapped; onChoiceSelected and onTargetSelected
        // replace it with a translation launcher.
        binding.confirmButton.setOnClickListener(view -> SnackbarHelper.showSnackbar(binding
                        .coordinatorLayout,
                "Select text above first"));
        binding.messageText.setTextColor(ContextCompat.getColor(this,
                binding.getQuizViewModel().getSentence().getDifficulty().getColorRes()));
        binding.searchInput.clearFocus();
        binding.searchText.setTextSize(Fonts.fontSizes[0] + Fonts.fontSizeBaseOffset + textSizeOffset);
        binding.searchText.setTypeface(Fonts.typefaces[0]);
        binding.panelLayoutOne.setPadding(16,0,16,0);
        binding.optionCheckBox.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.GONE);
        binding.flexLayout.setVisibility(View.GONE);
        binding.sentenceDelimiter2.setVisibility(View.GONE);
        binding.panelLayoutTwo.setVisibility(View.GONE);
        binding.containerSix.setVisibility(View.GONE);
        binding.summaryText.setVisibility(View.GONE);
        binding.practiseTyping.setVisibility(View.GONE);
        binding.footerDivider.setVisibility(View.GONE);
        binding.repeatTypeBorder.setVisibility(View.GONE);
        binding.checkBox.setVisibility(View.GONE);
        binding.leftButton.setVisibility(View.GONE);
        binding.constraintLayout.setVisibility(View.GONE);
        binding.topRightPanel.setVisibility(View.GONE);
        binding.containerRoot.setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        binding.progressText.setVisibility(Prefs.isDisplayRoman(this) ? View.VISIBLE :
                View.GONE);
        // Each special type needs both its preference and Prefs.isSentenceQuiz. Mode 1 with
        // isSentenceQuiz false falls through to the standard layout.
        if (Prefs.isListeningComprehension(this) && Prefs.isSentenceQuiz(this) && mode == 1) {
            // Listening type
            setupTargetViews();
            binding.tableLayout.setVisibility(View.VISIBLE);
            binding.topLeftPanel.setVisibility(View.VISIBLE);
            binding.rightButton.setVisibility(View.VISIBLE);
        } else if (Prefs.isSentenceBuilder(this) && Prefs.isSentenceQuiz(this) && mode == 2) {
            // Tap Letter type
            setupFlexChoices();
            binding.flexLayout.setVisibility(View.VISIBLE);
            binding.tableLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.sentenceDelimiter.setVisibility(View.GONE);
        } else {
            // Standard type
            setupTargetViews();
            binding.footerText.setVisibility(View.VISIBLE);
            binding.tableLayout.setVisibility(View.VISIBLE);
        }

        // Tapping the footer asks the view model to reveal the answer.
        binding.footerText.setOnClickListener(v -> binding.getQuizViewModel().revealAnswer());

        binding.rightButton.setOnClickListener(v -> {
            if (speech != null) {
                speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
            }
        });

        /* Quiz transition */
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.first_choice_animation);
        fadeIn.setAnimationListener(new FadeInListener());

        fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.last_choice_animation);
        fadeOut.setAnimationListener(new FadeOutListener());

        // The first load stops here because speech is still null; onResume plays the prompt
        // through pendingNewQuiz.
        if (isFirst) {
            return;
        }

        // Same two mutually exclusive conditions as in onResume.
        if (Prefs.isPlayStart(this) && !Prefs.isListeningComprehension(this)) {
            speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
        }

        if (Prefs.isListeningComprehension(this) && Prefs.isSentenceQuiz(this) && mode == 1) {
            speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
        }
    }

    /**
     * Handles a tapped chip in the sentence builder. Every tap, right or wrong, sets the info
     * button to that word, speaks it and starts an annotation lookup. A correct chip is set to
     * GONE, so the LayoutTransition reflows the rest, and a wrong one replays the fade_in
     * animation.
     */
    private void onChoiceSelected(LinearLayout linearLayout, final String thai, final String roman) {
        // Enable check button
        binding.confirmButton.setEnabled(true);
        String infoButtonText;
        // Set word hint in check button
        if (Prefs.isDisplayRoman(this) && Prefs.isDisplayRomanQuizButton(this)) {
            infoButtonText = getString(R.string.info_word) + ": " + thai + " (" + roman + ")";
        } else {
            infoButtonText = getString(R.string.info_word) + ": " + thai;
        }

        binding.confirmButton.setText(infoButtonText);
        binding.confirmButton.setOnClickListener((View v) ->
        {
            TranslateLauncher.launchTranslate(this, thai, binding.coordinatorLayout);
        });
        binding.confirmButton.setVisibility(View.VISIBLE);
        // Say thai word
        speech.speak(thai, 0.75f);

        // Look at words database to get information
        lookupWord(thai);

        if (binding.getQuizViewModel().checkWord(thai)) {
            // Correct
            linearLayout.setVisibility(View.GONE);
        } else {
            // Incorrect
            Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            linearLayout.startAnimation(animFadeIn);
            linearLayout.startAnimation(animFadeIn);
        }

        // Correct all rows
        if (binding.getQuizViewModel().isComplete()) {
            speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
            showQuizUi();
        }
    }

    /**
     * Handles a tapped option row in the listening and standard questions. The steps match
     * onChoiceSelected, but rows are never hidden: a correct row clears all highlights, and a
     * wrong row and its Thai text take the selected colour until the next correct answer.
     */
    private void onTargetSelected(LinearLayout linearLayout, TextView textView, final String thai, final String roman) {
        String infoButtonText;
        // Set word hint in check button
        if (Prefs.isDisplayRoman(this) && Prefs.isDisplayRomanQuizButton(this)) {
            infoButtonText = getString(R.string.info_word) + ": " + thai + " (" + roman + ")";
        } else {
            infoButtonText = getString(R.string.info_word) + ": " + thai;
        }

        binding.confirmButton.setText(infoButtonText);
        binding.confirmButton.setOnClickListener((View v) -> {
            TranslateLauncher.launchTranslate(this, thai, binding.coordinatorLayout);
        });
        binding.confirmButton.setVisibility(View.VISIBLE);
        // Say thai word
        speech.speak(thai, 0.75f);

        // Look at words database to get information
        lookupWord(thai);

        if (binding.getQuizViewModel().checkWord(thai)) {
            // Correct
            resetChoiceColors();
        } else {
            // Incorrect
            linearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.md_selected_background));
            textView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_selected_background));
        }

        // Correct all rows
        if (binding.getQuizViewModel().isComplete()) {
            speech.speak(binding.getQuizViewModel().getSentence().getThai(), 0.75f);
            showQuizUi();
        }
    }

    private void lookupWord(final String thai) {
        // Each tap starts its own background lookup task.
        new AnnotationLookupTask(this, thai).execute();
    }

    /**
     * Zero annotations, including a null list, open a new annotation prefilled with the word and
     * translation. Exactly one opens its note for editing. Several are offered in a dialog whose
     * indexes match the list order.
     */
    final void openAnnotations(String thai, String translation) {
        String collectionId = binding.getQuizViewModel().getSentence().collectionId;
        List<Annotation> list = annotationController.findAnnotations(collectionId, thai);

        if (list == null || list.size() == 0) {
            AnnotationActivity.start(this, thai, translation, collectionId);
        } else if (list.size() == 1) {
            EditNoteActivity.open(this, list.get(0).getId());
        } else {
            String items[] = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i).annotation;
            }

            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_annotation_choice_title)
                    .setItems(items, new AnnotationChoiceListener(list))
                    .show();
        }
    }

    /**
     * Go to next quiz.
     */
    private void performAction(NextStep nextStep) {
        // In RETURN_BACK mode the screen just goes back and no history is saved.
        if (quizMode == QuizMode.RETURN_BACK) {
            onBackPressed();
        } else {
            // Counted on every recorded step; the button handlers show an interstitial and wait
            // for it when this is a multiple of six.
            adCounter++;
            Sentence sentence = binding.getQuizViewModel().getSentence();

            saveHistory(sentence, nextStep, startTime, System.currentTimeMillis());
            // The next sentence is loaded into this activity, with the current sentence id and the
            // night-mode limit passed as the last two arguments.
            startRandom(this, repository, sentence.collectionId, quizMode, sentence.sentenceId, nightModeEnabled ? null : "15");
        }
    }

    public void saveHistory(Sentence sentence, NextStep nextStep, long start, long end) {
        // The status is saved synchronously, before the history row is written in the background;
        // the task receives end before start.
        sentence.status = nextStep.getStatus();
        sentence.save();
        new SaveHistoryTask(this, sentence, nextStep, end, start).execute();
    }

    /**
     * Marks the typed answer correct when it matches the sentence once spaces are removed, so "ab
     * c" matches "a bc". Only the space character is removed, so other whitespace still counts.
     */
    private class AnswerTextWatcher implements TextWatcher {

        final String thai;

        public AnswerTextWatcher(String thai) {
            this.thai = thai;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            String sentence = binding.searchInput.getText().toString().replace(" ", "");
            String expectedThai = thai.replace(" ", "");

            if (sentence.equals(expectedThai)) {
                binding.getQuizViewModel().setTypedCorrect(true);
            } else {
                binding.getQuizViewModel().setTypedCorrect(false);
            }

            // Checked on every edit, so finishing the last required part by typing moves to the
            // result screen.
            if (binding.getQuizViewModel().isComplete()) {
                showQuizUi();
            }
        }
    }

    /**
     * Passed as the serializable "arg_type" extra. RETURN_BACK makes performAction go back instead
     * of loading another sentence.
     */
    public enum QuizMode {
        ONLY_KNOWN,
        ONLY_FAVOURITE,
        KNOWN_AND_UNKNOWN,
        RETURN_BACK
    }

    /**
     * The tapped index picks the annotation at the same position in the list used to build the
     * items.
     */
    private class AnnotationChoiceListener implements DialogInterface.OnClickListener {
        private final List<Annotation> list;

        AnnotationChoiceListener(List<Annotation> list) {
            this.list = list;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EditNoteActivity.open(SentenceQuizActivity.this, list.get(which)
                    .getId());
        }
    }
}
