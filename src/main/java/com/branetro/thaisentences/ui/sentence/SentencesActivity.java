/*
 * Lists the sentences of one collection filtered by learning status, either as a divided list or
 * as one-card-at-a-time flash cards, with text-to-speech, continuous auto-play, search and a
 * native ad for non-premium users. start() puts the collection id and status code in the intent;
 * onCreate reads them, and setupAdapter builds a SentenceDao query and the adapter for the current
 * mode. Auto-play runs as a loop: playAllSentences posts scrollToCurrent, which highlights and
 * scrolls to the row and clicks its play button. onSentenceAction speaks and registers
 * onSpeechDone, which calls playAllSentences again while autoPlay is set. speech is created in
 * onResume and shut down in onPause.
 */
package com.branetro.thaisentences.ui.sentence;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.SentenceListBindingBase;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.utils.Speech;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

import kotlin.Lazy;
import kotlin.Unit;

import com.branetro.thaisentences.Prefs;

import app.ads.AdLayoutSize;
import app.ads.NativeAdHelper;

import com.branetro.thaisentences.data.dao.SentenceDao;
import org.koin.java.KoinJavaComponent;

public class SentencesActivity extends BaseActivity implements SentenceListAdapter.SentenceActionListener, SentenceFlipAdapter.SentenceFlipListener {
    private final static String TAG = SentencesActivity.class.getSimpleName();
    SentenceListBindingBase binding;
    /**
     * sentenceAdapter is created by the first setupAdapter and kept afterwards; singleAdapter
     * exists only once card mode has been chosen.
     */
    private SentenceListAdapter sentenceAdapter;
    private SentenceFlipAdapter singleAdapter;

    /**
     * Sentence-quiz preference as of the last setupAdapter; it also decides whether showAd loads
     * an ad.
     */
    private boolean premium;
    private String collectionId;
    /**
     * Set by the play menu item, and cleared by pause or when playback passes the last sentence.
     */
    private boolean autoPlay;
    /**
     * -1 means nothing is playing. playAllSentences increments it before the posted scroll runs,
     * so playback starts at 0.
     */
    private int playIndex = -1; // The index of the sentence currently playing
    /**
     * true for the list adapter and false for flash cards; every adapter and menu decision
     * branches on it.
     */
    private boolean useSentenceAdapter;
    private MenuItem playItem, pauseItem, cardsItem, listItem;
    static {
        // Lets vector drawables be loaded from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Lazy<SentenceDao> sentenceDao = KoinJavaComponent.inject(SentenceDao.class);
    /**
     * Status -1 selects every sentence, 4 the favourites, and any other value filters by that
     * status code. keyWord narrows each query; setupAdapter passes an empty one for the initial
     * list.
     */
    private From buildQuery(String keyWord) {
        return sentenceStatus == -1 ? sentenceDao.getValue().queryAll(collectionId, keyWord)
            : sentenceStatus == 4 ? sentenceDao.getValue().queryFavourites(collectionId, keyWord)
                : sentenceDao.getValue().queryByStatus(collectionId, sentenceStatus, keyWord);
    }

    @Override
    public void showRefreshedUi() {
        super.showRefreshedUi();
        // Rebuilds only when the sentence-quiz preference differs from the value recorded by
        // setupAdapter, for example after PremiumActivity switched it on.
        if (!(premium == Prefs.isSentenceQuiz(this))) {
            Log.d(TAG, "showRefreshedUi() !isEqual ");
            setupAdapter();
            sentenceAdapter.notifyDataSetChanged();
        } else {
            Log.d(TAG, "showRefreshedUi() isEqual not settings adapter");
        }
    }
    /**
     * Position last spoken at the normal rate, or -1 when none is selected.
     */
    private int selectedPosition = -1;
    @Override
    public void onSentenceAction(View view, String sentence, int position) {
        // Speak the sentence
        if (position != selectedPosition) {
            speech.speak(sentence, 0.75f);
            selectedPosition = position;
        } else {
            speech.speak(sentence, 0.3f);
            selectedPosition = -1;
        }

        // Registered again after every speak call; onSpeechDone is what keeps the auto-play loop
        // going.
        speech.setDoneListener(this::onSpeechDone);
    }

    private void onSpeechDone() {
        // This code will be executed when the speech finishes
        Log.d("SpeechDebug", " onSpeechFinished()");
        // runOnUiThread makes the background change run on the main thread, whichever thread the
        // speech callback arrives on.
        runOnUiThread(this::resetRowBackground);
        if (autoPlay) {
            playAllSentences();
        }
    }
    /**
     * Only list mode highlights rows. currentRow is the row found by scrollToCurrent and is null
     * when that row was not among the laid-out children.
     */
    public void setRowBackground(final int resId) {
        if (currentRow != null && useSentenceAdapter) {
            rowLayout = currentRow.findViewById(R.id.sentenceContainer);
            rowLayout.setBackgroundResource(resId);
        }
    }

    private void resetRowBackground() {
        setRowBackground(R.color.white);
    }

    private void highlightRow() {
        setRowBackground(R.color.highlighted_row_color);
    }

    /**
     * Gets the active adapter's view for playIndex and performs a click on its play button;
     * playIndex must be inside the list.
     */
    private void clickPlayButton() {
        if (!useSentenceAdapter) {
            singleAdapter.getView(playIndex, null, null)
                .findViewById(R.id.playButton).performClick();
        } else {
            sentenceAdapter.getView(playIndex, null, null)
                .findViewById(R.id.playButton).performClick();
        }
    }

    /**
     * Row view found by the last scrollToCurrent, used by setRowBackground both to highlight it
     * and to clear it.
     */
    private View currentRow;
    private LinearLayout rowLayout;

    /**
     * While playIndex is inside the list, this highlights the row, scrolls to it and clicks play
     * after scrollDelay so the scroll can settle. Past the end it stops auto-play, restores the
     * play button and lets the screen turn off.
     */
    private void scrollToCurrent() {
        // Both adapters are null only before the first setupAdapter.
        if (sentenceAdapter == null && singleAdapter == null) {
            return; // Early return if the adapter is not available
        }

        int numSentences = useSentenceAdapter ? sentenceAdapter.getCount() : singleAdapter.getCount();
        if (numSentences > playIndex) {
            // Converts the adapter position to a child index: playing index 7 with position 5
            // first on screen gives child 2.
            int offsetIndex = playIndex - binding.scrollList.getFirstVisiblePosition();
            currentRow = binding.scrollList.getChildAt(offsetIndex);
            runOnUiThread(this::highlightRow);
            // Scrolls only when the row is not already first. scrollOffset keeps the card centred
            // in card mode.
            if ((binding.scrollList.getFirstVisiblePosition() != playIndex)) {
                binding.scrollList.smoothScrollToPositionFromTop(playIndex, scrollOffset);
            }
            // The delay, 500 ms in list mode and 1000 ms in card mode, gives the scroll time to
            // finish before play is clicked.
            new Handler().postDelayed(this::clickPlayButton, scrollDelay);
        } else {
            // With 5 sentences, playIndex 5 lands here and ends playback.
            playIndex = -1; // Reset the index
            autoPlay = false;
            invalidateOptionsMenu();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void showAd() {
        // The ad is loaded into contentFrame, and the card holding it fades in only once loading
        // calls back.
        if (!premium) {
            NativeAdHelper.INSTANCE.loadAd(this, AdLayoutSize.Small, binding.contentFrame, true, this::fadeInAd);
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns Unit because the ad helper's callback is a Kotlin function type.
     */
    private Unit fadeInAd() {
        binding.cardView.setAlpha(0.0f);
        binding.cardView.setVisibility(View.VISIBLE);
        binding.cardView.animate()
            .alpha(1.0f)
            .setDuration(500)
            .setListener(null);

        return Unit.INSTANCE;
    }

    private void playAllSentences() {
        Log.d("SpeechDebug", "  playAllSentences() " + Integer.toString(playIndex));
        // Does nothing while autoPlay is off, so pausing stops the loop after the sentence that is
        // playing finishes.
        if (autoPlay) {
            new Handler(Looper.getMainLooper()).post(this::scrollToCurrent);
            playIndex++;
        }
        Log.d("SpeechDebug", "  playAllSentences() after:" + Integer.toString(playIndex));
    }

    private int sentenceStatus;
    private Speech speech;

    private void setupAdapter() {

        String title;
        IIcon icon;
        // Maps each status code to a heading and icon. An unknown code gets the all-sentences
        // heading and icon, although buildQuery still filters by that code.
        switch (sentenceStatus){
            case -1:
                title = "All Sentences";
                icon = CommunityMaterial.Icon.cmd_format_list_bulleted;
                break;
            case 0:
                title = "Todo Sentences";
                icon = CommunityMaterial.Icon.cmd_format_list_numbered;
                break;
            case 1:
                title = "Repeat Sentences";
                icon = CommunityMaterial.Icon2.cmd_playlist_remove;
                break;
            case 2:
                title = "Done Sentences";
                icon = CommunityMaterial.Icon2.cmd_playlist_check;
                break;
            case 3:
                title = "Skipped Sentences";
                icon = CommunityMaterial.Icon2.cmd_skip_forward;
                break;
            case 4:
                title = "Favourite Sentences";
                icon = CommunityMaterial.Icon2.cmd_star_outline;
                break;
            case 100:
                title = "Ignored Sentences";
                icon = CommunityMaterial.Icon2.cmd_playlist_minus;
                break;
            default:
                title = "All Sentences";
                icon = CommunityMaterial.Icon.cmd_format_list_bulleted;
        }
        setTitle(title);
        // The query starts unfiltered, and search later replaces it through loadQuery.
        From query = buildQuery("");
        if (useSentenceAdapter) {
            sentenceAdapter = new SentenceListAdapter(this,
                query,
                binding.coordinatorLayout,
                this,
                Prefs.isSentenceQuiz(this), Prefs.isDisplayRoman(this), Prefs.getThaiFont(this), Prefs.getFontSize(this), Prefs.isQuizMode(this)
            );
            binding.scrollList.setAdapter(sentenceAdapter);
            // List mode scrolls freely; card mode turns on the snapping in SingleScrollListView.
            binding.scrollList.setSingleScroll(false);
            binding.scrollList.setDivider(new ColorDrawable(getResources().getColor(R.color.sentenceDivider)));
            binding.scrollList.setDividerHeight(1);

            // No offset is needed in list mode, since the played row is scrolled to the top.
            scrollOffset = 0;
            scrollDelay = 500;
        } else {
            singleAdapter = new SentenceFlipAdapter(this,
                query,
                binding.coordinatorLayout,
                this,
                Prefs.isSentenceQuiz(this), Prefs.isDisplayRoman(this), Prefs.getThaiFont(this), Prefs.getFontSize(this),
                binding.scrollList.getHeight(), Prefs.getFlashCardDisplay(this), Prefs.isPlayFlashCard(this)
            );
            binding.scrollList.setAdapter(singleAdapter);

            binding.scrollList.setSingleScroll(true);
            binding.scrollList.setDivider(null);
            // Offset that centres a card taking 86% of the list height
            double scale = 0.86;
            // With a list height of 1000 px, the offset is 500 - 860 / 2 = 70 px from the top. The
            // height is 0 if the list has not been laid out yet.
            int scrollHeight = binding.scrollList.getHeight();
            scrollOffset = (scrollHeight / 2) - (int) (scrollHeight * scale) / 2;
            scrollDelay = 1000;
        }
        // rootLayout is shown in place of the list when the query returns nothing.
        binding.scrollList.setEmptyView(binding.rootLayout);

        binding.labelView.setText(title);
        binding.iconView.setIcon(new IconicsDrawable(this, icon).color(IconicsColor.colorRes(R.color.colorAccent)));
        // Recorded here so showRefreshedUi can detect a later change in premium state.
        premium = Prefs.isSentenceQuiz(this);
    }

    /**
     * A null status is sent as -1, which opens all sentences.
     */
    public static <T extends BaseActivity> void start(
        T baseActivity
        , String id
        , LearningStatus status) {
        // The extra keys must match the ones onCreate reads.
        final Intent launchIntent = new Intent(baseActivity, SentencesActivity.class)
            .putExtra("arg_collection_id", id)
            .putExtra("arg_sentence_status", status == null ? -1 : status.getCode());

        baseActivity.startActivity(launchIntent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sentences);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        collectionId = getIntent().getStringExtra("arg_collection_id");
        sentenceStatus = getIntent().getIntExtra("arg_sentence_status", LearningStatus.TODO.getCode());

        // Read before showAd, which depends on it; setupAdapter records it again.
        premium = Prefs.isSentenceQuiz(this);
        showAd();
        // The screen always opens in list mode.
        useSentenceAdapter = true;
        setupAdapter();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_sentences, menu);
        playItem = menu.findItem(R.id.action_play);
        pauseItem = menu.findItem(R.id.action_pause);

        // Play is offered only in list mode.
        if (useSentenceAdapter) {
            playItem.setVisible(true);
        }
        cardsItem = menu.findItem(R.id.action_cards);
        listItem = menu.findItem(R.id.action_list);
        cardsItem.setVisible(true);
        final SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView)searchMenuItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String query) {
                // Each keystroke builds its query on a background thread and loads the result on
                // the main thread into whichever adapter is active when the task completes.
                new AsyncTask<Void, Void, From>() {
                    @Override
                    protected From doInBackground(final Void... voids) {
                        return buildQuery(query);
                    }

                    @Override
                    protected void onPostExecute(final From query) {
                        if (isListMode(SentencesActivity.this)) {
                            SentencesActivity.getSentenceAdapter(SentencesActivity.this).loadQuery(query);
                        } else {
                            SentencesActivity.getSingleAdapter(SentencesActivity.this).loadQuery(query);
                        }
                    }
                }.execute();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Submitting runs the same search as a text change.
                new AsyncTask<Void, Void, From>() {
                    @Override
                    protected From doInBackground(final Void... voids) {
                        return buildQuery(query);
                    }

                    @Override
                    protected void onPostExecute(final From query) {
                        if (isListMode(SentencesActivity.this)) {
                            SentencesActivity.getSentenceAdapter(SentencesActivity.this).loadQuery(query);
                        } else {
                            SentencesActivity.getSingleAdapter(SentencesActivity.this).loadQuery(query);
                        }
                    }
                }.execute();
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Switching mode clears the list adapter and rebuilds the adapter for the new mode, which
        // also reapplies the divider and scroll settings. invalidateOptionsMenu swaps the list and
        // cards icons.
        switch (item.getItemId()) {
            case R.id.action_cards:
                useSentenceAdapter = false;
                invalidateOptionsMenu();
                    sentenceAdapter.clear();
                    setupAdapter();
                    sentenceAdapter.notifyDataSetChanged();
                break;
            case R.id.action_list:
                useSentenceAdapter = true;
                invalidateOptionsMenu();
                sentenceAdapter.clear();
                setupAdapter();
                sentenceAdapter.notifyDataSetChanged();
                break;
            case R.id.action_play:
                // The screen stays on until scrollToCurrent passes the end or pause is chosen.
                autoPlay = true; // Set the autoPlay flag
                invalidateOptionsMenu();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep the screen on
                playAllSentences();

                break;
            case R.id.action_pause:
                // The sentence that is playing still finishes, but onSpeechDone then skips
                // playAllSentences.
                autoPlay = false; // Clear the autoPlay flag
                invalidateOptionsMenu();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Clear the flag to allow the screen to turn off.
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returning super's result keeps the default handling for items not matched here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors the anonymous search tasks use to reach the current adapters and mode.
     */
    static SentenceListAdapter getSentenceAdapter(SentencesActivity sentencesActivity){
        return sentencesActivity.sentenceAdapter;
    }
    static SentenceFlipAdapter getSingleAdapter(SentencesActivity sentencesActivity){
        return sentencesActivity.singleAdapter;
    }
    static boolean isListMode(SentencesActivity sentencesActivity){
        return sentencesActivity.useSentenceAdapter;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Shutdown text-to-speech
        if (speech != null) {
            // Paired with onResume, which creates a new Speech each time the screen returns.
            speech.shutdown();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Play and pause swap only in list mode.
        if (useSentenceAdapter) {
            if (autoPlay) {
                playItem.setVisible(false);
                pauseItem.setVisible(true);
            } else {
                playItem.setVisible(true);
                pauseItem.setVisible(false);
            }
        }
        // Shows only the button for switching to the other mode.
        if (useSentenceAdapter) {
            listItem.setVisible(false);
            cardsItem.setVisible(true);
        } else {
            listItem.setVisible(true);
            cardsItem.setVisible(false);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldShowAds) {
            binding.cardView.setVisibility(View.GONE);
        }
        // Set the stream type for volume controls
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Initialize text-to-speech
        speech = new Speech(this, "th");
    }

    /**
     * Set per mode by setupAdapter and read by scrollToCurrent.
     */
    private int scrollOffset;
    private int scrollDelay;

}
