/*
 * Runs the app's home screen: a six-tile grid, a navigation drawer with sentence-count badges, and
 * a card showing one current Thai sentence with speech and quiz actions. On first launch onCreate
 * seeds an "en-th" collection with its two languages. Each onResume binds that collection and
 * picks the card's sentence. When ten or more days have passed since the last check, or the
 * collection is empty, onResume starts a sync. The sync signs in anonymously if needed, compares
 * the server CSV's updated time with the stored one, and downloads the file for
 * SentenceImportTask, which reports back through onImported and onFinished. The isPremium field
 * sets sentence limits, ads and menu labels; currentSentence feeds the speech and quiz buttons,
 * and lastUpdatedMillis carries the server time from the check to the import callback.
 */
package com.branetro.thaisentences.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.tasks.AlarmReceiver;
import com.branetro.thaisentences.tasks.SentenceImportTask;
import com.branetro.thaisentences.ui.about.AboutActivity;
import com.branetro.thaisentences.ui.help.HelpActivity;
import com.branetro.thaisentences.ui.notes.NotesActivity;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;
import com.branetro.thaisentences.ui.sentence.SentencesActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;
import com.branetro.thaisentences.repository.SentenceRepository;
import com.branetro.thaisentences.ui.premium.PremiumViewModel;
import com.branetro.thaisentences.ui.statistics.StatsActivity;
import com.branetro.thaisentences.utils.SnackbarHelper;
import com.branetro.thaisentences.utils.Speech;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import app.ads.AdLayoutSize;
import app.ads.NativeAdHelper;

import app.base.BaseActivity;

import app.binding.SentenceListBinding;


import app.dialog.FeedbackDialog;
import app.dialog.ProgressDialogManager;
import dialogs.QuizFilterDialog;


import java.util.Calendar;

import kotlin.Lazy;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;
import kotlin.Unit;

import presentation.CategoryAdapter;


import sources.SentenceSource;


import app.alarm.AlarmNotifier;
import app.alarm.TapListener;

/**
 * The class implements both importer callbacks so that importSentences can pass this one instance
 * to SentenceImportTask as the collection listener and as the finish listener.
 */
public class HomeActivity extends BaseActivity implements SentenceImportTask.SentenceCollectionListener, SentenceImportTask.ImportFinishedListener {

    private static final String logTag = HomeActivity.class.getSimpleName();

    /**
     * The binding holds the collection that the options menu, quiz filter, count changes and
     * importer read; onResume sets it on every resume, and it may be null before that.
     */
    SentenceListBinding binding;
    private Speech speech;
    /**
     * This lazily created view model's isPremium LiveData is observed in onCreate and feeds
     * setPremiumStatus.
     */
    Lazy<PremiumViewModel> stateProvider = ViewModelCompat.viewModel(this, PremiumViewModel.class);
    /**
     * The value is written from Prefs in onCreate and showRefreshedUi and from the observed
     * LiveData. It is read when choosing the "1000" or "15" limits, the change-count menu title,
     * ad loading and the premium drawer label.
     */
    private boolean isPremium;
    /**
     * This injected SentenceDao is used for collections, languages and collection counts.
     */
    Lazy<SentenceDao> collectionRepository = KoinJavaComponent.inject(SentenceDao.class);
    Lazy<SentenceRepository> sentenceRepository = KoinJavaComponent.inject(SentenceRepository.class);
    /**
     * The collection is loaded fresh in each onResume and is non-null once onResume gets past its
     * null check; the background task there reads its counts for the drawer badges.
     */
    private SentenceCollection currentCollection;
    Lazy<ProgressDialogManager> loadingDialog = KoinJavaComponent.inject(ProgressDialogManager.class);
    Lazy<QuizFilterDialog> filterDialogProvider = KoinJavaComponent.inject(QuizFilterDialog.class);
    /**
     * The field stays null when neither a next nor a fallback sentence exists, so every card
     * action first returns early on null.
     */
    private Sentence currentSentence;
    private SharedPreferences prefs;
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The listener is kept in a field so the next onResume can remove it before adding a new one.
     */
    private TapListener tapListener;
    /**
     * This preference flag is set to true in the first onFinished, so the help screen and the
     * reminder prompt run once per stored preferences.
     */
    private String firstTimeKey = "___first_time___";
    /**
     * The key stores the wall-clock millis of the last completed check. Its default of 0 makes the
     * first onResume's day count huge, so a check always runs then.
     */
    private String lastCheckKey = "check_server";
    private FirebaseAuth auth;
    private FirebaseUser currentUser;
    /**
     * This holds the server file's updated time, copied from metadata in checkSentenceUpdate and
     * persisted by onImported after an import.
     */
    private long lastUpdatedMillis;
    /**
     * The drawer stays null until the end of onCreate, which is why dismissDrawer checks for null.
     */
    private Drawer navigationDrawer = null;
    /**
     * The parity of this count picks the speech rate in toggleSpeechSpeed, and
     * refreshCurrentSentence resets it to 0 for each new sentence.
     */
    private int tapCount = 0;

    /**
     * Observer for the premium LiveData. It only stores the value and triggers no menu or UI
     * refresh, so the change shows at the next read. The Boolean is unboxed, so the LiveData must
     * not emit null.
     */
    private void setPremiumStatus(Boolean isPremium) {
        this.isPremium = isPremium;
    }

    /**
     * Maps drawer identifiers to actions. Identifiers 1 and 2 (home and the expandable header)
     * match no case. The method always returns false, leaving the click unconsumed so the drawer
     * library goes on with its default handling.
     */
    private boolean onDrawerItemClicked(View v, int position, IDrawerItem<?> drawerItem) {
        if (drawerItem == null) {
            return false;
        }

        // The identifiers assigned in onCreate are small longs, so the int cast keeps their
        // values.
        switch ((int) drawerItem.getIdentifier()) {

            case 3:
                Intent notesIntent = new Intent(HomeActivity.this, NotesActivity.class);
                dismissDrawer();
                startActivity(notesIntent);
                break;
            case 4:
                Intent statsIntent = new Intent(HomeActivity.this, StatsActivity.class);
                dismissDrawer();
                startActivity(statsIntent);
                break;
            case 5:
                // Share and rate act without calling dismissDrawer first, unlike the
                // screen-opening cases.
                triggerShare();
                break;
            case 6:
                showRatingDialog(true);
                break;
            case 7:
                Intent aboutIntent = new Intent(HomeActivity.this, AboutActivity.class);
                dismissDrawer();
                startActivity(aboutIntent);
                break;
            case 8:
                Intent intent = new Intent(HomeActivity.this, HelpActivity.class);
                dismissDrawer();
                startActivity(intent);
                break;
            case 9:
                Intent settingsIntent = new Intent(HomeActivity.this, SettingsActivity.class);
                dismissDrawer();
                startActivity(settingsIntent);
                break;
            case 10:
                Intent premiumIntent = new Intent(HomeActivity.this, PremiumActivity.class);
                dismissDrawer();
                startActivity(premiumIntent);
                break;
            case 12:
                // Each sentence-list case opens SentencesActivity for the fixed "en-th"
                // collection, with an integer status extra that selects which sentences are
                // listed.
                Intent favouriteIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                favouriteIntent.putExtra("arg_collection_id", "en-th");
                favouriteIntent.putExtra("arg_sentence_status", 4);
                dismissDrawer();
                startActivity(favouriteIntent);
                break;
            // The 20x identifiers belong to the expandable item's sub-entries and to the badges
            // that onResume updates.
            case 201:
                Intent openTodoIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                openTodoIntent.putExtra("arg_collection_id", "en-th");
                openTodoIntent.putExtra("arg_sentence_status", 0);
                dismissDrawer();
                startActivity(openTodoIntent);
                break;
            case 202:
                Intent markDoneActivityIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                markDoneActivityIntent.putExtra("arg_collection_id", "en-th");
                markDoneActivityIntent.putExtra("arg_sentence_status", 2);
                dismissDrawer();
                startActivity(markDoneActivityIntent);
                break;
            case 203:
                Intent repeatActivityIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                repeatActivityIntent.putExtra("arg_collection_id", "en-th");
                repeatActivityIntent.putExtra("arg_sentence_status", 1);
                dismissDrawer();
                startActivity(repeatActivityIntent);
                break;
            case 204:
                Intent ignoredIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                ignoredIntent.putExtra("arg_collection_id", "en-th");
                ignoredIntent.putExtra("arg_sentence_status", 100);
                dismissDrawer();
                startActivity(ignoredIntent);
                break;
            case 205:
                Intent skippedIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                skippedIntent.putExtra("arg_collection_id", "en-th");
                skippedIntent.putExtra("arg_sentence_status", 3);
                dismissDrawer();
                startActivity(skippedIntent);
                break;
            case 206:
                Intent viewAllActivityIntent = new Intent(HomeActivity.this, SentencesActivity.class);
                viewAllActivityIntent.putExtra("arg_collection_id", "en-th");
                viewAllActivityIntent.putExtra("arg_sentence_status", -1);
                dismissDrawer();
                startActivity(viewAllActivityIntent);
                break;
        }
        return false;
    }

    /**
     * Builds a plain-text ACTION_SEND intent. The subject is the app name, and the body is
     * share_body followed by a store address built from getPackageName(). The intent is wrapped in
     * a chooser so the user picks the target app.
     */
    private void triggerShare() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body) + "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareSub = getString(R.string.app_name);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Re-reads premium from Prefs rather than relying on the observed value.
     * invalidateOptionsMenu makes onCreateOptionsMenu pick the matching menu title.
     */
    @Override
    public void showRefreshedUi() {
        super.showRefreshedUi();
        // The card is hidden first, so it reappears only when fadeInIntro runs from the ad
        // callback; for premium users it stays hidden.
        binding.detailCard.setVisibility(View.GONE);
        isPremium = Prefs.isSentenceQuiz(this);
        Log.d(logTag, "showRefreshedUi:" + isPremium);
        invalidateOptionsMenu();
        // This runs after invalidateOptionsMenu, with isPremium already re-read, so ad loading
        // follows the same premium value as the menu.
        animateIntroIfNeeded();
    }

    /**
     * Non-premium users get a small native ad loaded into contentFrame, with fadeInIntro passed as
     * the callback that reveals the card. Premium users never load an ad here.
     */
    private void animateIntroIfNeeded() {
        if (!this.isPremium) {
            NativeAdHelper.INSTANCE.loadAd(this,
                    AdLayoutSize.Small,
                    binding.contentFrame,
                    true,
                    () -> fadeInIntro());
        } else {
            binding.detailCard.setVisibility(View.GONE);
        }
    }

    /**
     * The method returns Unit because it is passed as a Kotlin function to NativeAdHelper. Alpha
     * is set to 0 before the card becomes visible, so it animates from transparent to opaque over
     * 500 ms instead of flashing in at full opacity. Clearing the listener removes any listener
     * left on the view's shared animator.
     */
    private Unit fadeInIntro() {
        binding.detailCard.setAlpha(0f);
        binding.detailCard.setVisibility(View.VISIBLE);
        binding.detailCard
                .animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null);
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);

        // Seeding runs only when the DAO has no collections at all. It has to happen before
        // onResume, which looks up "en-th" and recreates the activity if that collection is
        // missing.
        if (collectionRepository.getValue().getAllCollections().size() == 0) {
            seedDefaultData();
        }

        // The preferences must be assigned here because onResume reads lastCheckKey from this
        // field.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The order of these six labels fixes grid positions 0 to 5, which the tap handler in
        // onResume switches on, so the two lists must be reordered together.
        String[] menuItems = new String[]{
                getString(R.string.menu_source),
                getString(R.string.start_quiz),
                getString(R.string.todo),
                getString(R.string.practice_quiz),
                getString(R.string.menu_sentences_favourites),
                getString(R.string.menu_learning),
        };
        recyclerView = findViewById(R.id.category_list);
        recyclerView.setHasFixedSize(true);
        // With three columns the six items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the premium flag read from Prefs at creation; later calls only notify
        // it of data changes.
        adapter = new CategoryAdapter(this, menuItems, Prefs.isSentenceQuiz(this));
        recyclerView.setAdapter(adapter);
        // The observer is tied to this activity's lifecycle. The synchronous Prefs read below
        // gives isPremium a value before the LiveData delivers its first update.
        this.stateProvider.getValue().isPremium()
                .observe(this, this::setPremiumStatus);
        isPremium = Prefs.isSentenceQuiz(this);

        // Navigation drawer: sentence lists with count badges, then app pages
        DrawerBuilder drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withRootView(R.id.drawer_container)
                .withToolbar(toolbar)
                .withDisplayBelowStatusBar(false)
                .withActionBarDrawerToggleAnimated(true)
                .withHeaderPadding(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIdentifier(1L).withName(R.string.menu_home).withIcon(CommunityMaterial.Icon2.cmd_home_outline),
                        new ExpandableDrawerItem().withIdentifier(2L).withName(R.string.menu_latest_sentences).withIcon(CommunityMaterial.Icon.cmd_format_list_bulleted).withSelectable(false).withSubItems(
                                new SecondaryDrawerItem().withName(R.string.menu_todo).withLevel(2).withIcon(CommunityMaterial.Icon.cmd_format_list_numbered).withSelectable(false).withIdentifier(201L).withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.badqgetColor)).withBadge(0),
                                new SecondaryDrawerItem().withName(R.string.menu_done).withLevel(2).withIcon(CommunityMaterial.Icon2.cmd_playlist_check).withSelectable(false).withIdentifier(202L).withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.primaryColor)).withBadge(0),
                                new SecondaryDrawerItem().withName(R.string.menu_repeat).withLevel(2).withIcon(CommunityMaterial.Icon2.cmd_playlist_remove).withSelectable(false).withIdentifier(203L).withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.keyColor)).withBadge(0),
                                new SecondaryDrawerItem().withName(R.string.menu_ignored).withLevel(2).withIcon(CommunityMaterial.Icon2.cmd_playlist_minus).withSelectable(false).withIdentifier(204L).withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.silverColor)).withBadge(0),
                                new SecondaryDrawerItem().withName(R.string.menu_all).withLevel(2).withIcon(CommunityMaterial.Icon.cmd_format_list_bulleted).withSelectable(false).withIdentifier(206L).withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.statusColor)).withBadge(0)
                        ),
                        new PrimaryDrawerItem().withIdentifier(12L).withName(R.string.menu_sentences_favourites).withIcon(CommunityMaterial.Icon2.cmd_star_outline).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(3L).withName(R.string.menu_notes).withIcon(CommunityMaterial.Icon2.cmd_note_outline).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(4L).withName(R.string.menu_learning).withIcon(CommunityMaterial.Icon.cmd_chart_bar).withSelectable(false),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withIdentifier(5L).withName(R.string.menu_share).withIcon(CommunityMaterial.Icon2.cmd_share_variant).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(6L).withName(R.string.menu_rate).withIcon(CommunityMaterial.Icon.cmd_emoticon_outline).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(7L).withName(R.string.menu_about).withIcon(CommunityMaterial.Icon2.cmd_information_outline).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(8L).withName(R.string.menu_help).withIcon(CommunityMaterial.Icon2.cmd_help_circle_outline).withSelectable(false),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withIdentifier(9L).withName(R.string.menu_settings).withIcon(CommunityMaterial.Icon2.cmd_settings_outline).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(10L).withName(R.string.menu_try_premium).withIcon(R.drawable.logo_icon).withSelectable(false)
                ).withOnDrawerItemClickListener((view, position, drawerItem) -> onDrawerItemClicked(view, position, drawerItem));
        // Building attaches the drawer to drawer_container. The identifiers given above are the
        // ones onDrawerItemClicked switches on and onResume's updateBadge and updateName calls
        // target. Every badge starts at 0 until onResume's background refresh fills in the counts.
        navigationDrawer = drawerBuilder.build();
    }

    /**
     * Importer callback. It shows the quiz filter button, refreshes the grid and binds the loaded
     * collection. It stores the server file's updated time, so a failed download or import is
     * fetched again at the next check.
     */
    @Override
    public void onImported(SentenceCollection collection) {
        // Flushes pending binding changes at once, so the views reflect the current state before
        // the button and adapter are updated.
        binding.executePendingBindings();
        binding.secondaryButton.setVisibility(View.VISIBLE);
        this.adapter.notifyDataChanged();
        this.binding.setCollection(collection);
        // This reads lastUpdatedMillis, which checkSentenceUpdate sets before it starts the
        // download, so this callback depends on that earlier check in the same activity instance.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("SentencesUpdatedMillis", lastUpdatedMillis).apply();
    }

    /**
     * Called by SentenceImportTask once an import has run. It clears the keep-screen-on flag that
     * importSentences set and re-evaluates the menu. It also records the check time, so onResume
     * waits another ten days.
     */
    @Override
    public void onFinished() {
        // The card is re-picked so it can show a sentence from the newly imported data.
        refreshCurrentSentence();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        invalidateOptionsMenu();
        clearCache(HomeActivity.this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        long timeNow = System.currentTimeMillis();
        prefs.edit().putLong(lastCheckKey, timeNow).apply();

        // The flag is written before help opens, so a second onFinished in the same or a later
        // session skips this block.
        if (!prefs.getBoolean(firstTimeKey, false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(firstTimeKey, true);
            editor.apply();
            openHelp();

            // The handler posts the reminder check 2000 ms after the help screen is started.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    // On API 33 and later, POST_NOTIFICATIONS is a runtime permission. If it is
                    // already granted the reminder is scheduled directly; otherwise a dialog asks
                    // first, and "Yes" launches the request whose result permissionLauncher
                    // handles.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // TIRAMISU = Android 13 (API 33)
                        int permissionCheck = ContextCompat.checkSelfPermission(HomeActivity.this, android.Manifest.permission.POST_NOTIFICATIONS);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            scheduleDailyReminder();
                        } else {
                            new MaterialAlertDialogBuilder(HomeActivity.this)
                                    .setTitle("Receive daily practice reminders?")
                                    .setIcon(R.drawable.neptune_icon)
                                    .setMessage("Stay on top of learning Thai with a daily quiz reminder (You can change this in settings later)")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                                        }
                                    })
                                    .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Declining turns off the daily-notification
                                            // preference without asking the system for the
                                            // permission.
                                            Prefs.setDailyNotification(HomeActivity.this, false);
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // older Android
                        scheduleDailyReminder();
                    }
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Visibility and title are set only when a collection is bound. Before onResume binds one, the
     * items keep their XML defaults. showRefreshedUi and onFinished call invalidateOptionsMenu to
     * re-run this. Example: a bound collection with count 0 hides both change-count and sync.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if (this.binding.getCollection() != null) {
            menu.findItem(R.id.actionChangeCount).setVisible(this.binding.getCollection().count > 0);
            menu.findItem(R.id.actionSync).setVisible(this.binding.getCollection().count > 0);
            menu.findItem(R.id.actionChangeCount).setTitle(this.isPremium ? getString(R.string.menu_change_count) : getString((R.string.menu_change_count_pro)));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Deletes the signed-in user whenever the activity is destroyed, so a later sync finds no
        // user and signs in anonymously again.
        deleteAccount();

        NativeAdHelper.INSTANCE.destroyAd();

        // Speech is created only in onResume, so it can be null if the activity is destroyed
        // before its first resume.
        if (this.speech != null) {
            this.speech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Change-count opens the count dialog for premium users and the premium screen for others.
     * Sync passes true so an up-to-date result shows a snackbar. The method returns true for every
     * item, including ones it does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.actionChangeCount:
                if (isPremium) {
                    showSentenceCountDialog();
                } else {
                    Intent promoIntent = new Intent(HomeActivity.this, PremiumActivity.class);
                    startActivity(promoIntent);
                }
                break;

            case R.id.actionFontSize:
                new FeedbackDialog.FeedbackDialogBuilder(this)
                        .setIntroText(getString(R.string.fontsize_message))
                        .setSubject(getString(R.string.fontsize_subject))
                        .setContactForm(getString(R.string.hint_choose_fontsize))
                        .setCloseText(getString(R.string.hint_small_text))
                        .setHeaderText(getString(R.string.hint_medium_text))
                        .setHintText(getString(R.string.hint_big_text))
                        .setExtraInfo(null)
                        .setSentText(getString(R.string.fontsize_selected))
                        .setSendText(getString(R.string.fontsize_apply))
                        .setCancelText(getString(R.string.menu_cancel))
                        .setSuccessText(getString(R.string.fontsize_updated))
                        .setErrorText(getString(R.string.font_size_error))
                        .build().show();
                break;

            case R.id.actionSync:
                loadingDialog.getValue().show(HomeActivity.this);
                this.loadingDialog.getValue().setMessage("Checking for updates");
                syncSentences(true);
                break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause shuts down each Speech instance that onResume creates, so every resume gets its
        // own instance.
        if (this.speech != null) {
            this.speech.shutdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collection is re-read on every resume so that counts and bindings reflect changes
        // made in other screens.
        currentCollection = collectionRepository.getValue().getCollection("en-th");

        if (currentCollection == null) {
            SnackbarHelper.showSnackbar(binding.constraintContainer, getString(R.string.import_sentences_error));
            // recreate runs onCreate again, which seeds the defaults when the DAO has no
            // collections, and the early return skips all view wiring for this pass.
            recreate();
            return;
        }

        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        speech = new Speech(HomeActivity.this, "th");
        binding.setCollection(currentCollection);
        // Languages are looked up by the codes stored on the collection, which seedDefaultData
        // sets to "en" and "th".
        binding.setSourceLanguage(collectionRepository.getValue().getLanguage(currentCollection.getSourceLanguageCode()));
        binding.setTargetLanguage(collectionRepository.getValue().getLanguage(currentCollection.getTargetLanguageCode()));
        // This runs after the collection is bound, so the menu invalidation inside it sees the
        // collection's count.
        showRefreshedUi();
        long timeNow = System.currentTimeMillis();
        long lastCheck = prefs.getLong(lastCheckKey, 0);
        long difference = timeNow - lastCheck;
        // Integer division truncates to whole days, and 86,400,000 ms per day fits in an int.
        // Example: a last check 9.9 days ago gives 9, so no sync; 10.0 days gives 10 and a sync
        // starts.
        long days = difference / (1000 * 60 * 60 * 24);

        if (days >= 10 || collectionRepository.getValue().isCollectionEmpty("en-th")) {
            Log.d("RobinTime", "Days since last update are >= 10, checking for update");
            loadingDialog.getValue().show(HomeActivity.this);
            this.loadingDialog.getValue().setMessage("Connecting to server");
            // The auth field must be set before signInAnonymously, which uses it without a null
            // check.
            auth = FirebaseAuth.getInstance();
            currentUser = auth.getCurrentUser();

            if (currentUser != null) {
                Log.d("RobinTime", "Download Sentences");
                syncSentences(false);
            } else {
                Log.d("RobinTime", "Sign in anon");
                signInAnonymously(false);
            }
        }

        // The card is picked from local data right away, without waiting for a sync; onFinished
        // picks again after an import.
        refreshCurrentSentence();

        // Positions index the six grid items built in onCreate. The previous resume's listener is
        // removed first, so one tap opens one screen.
        recyclerView.removeOnItemTouchListener(tapListener);
        recyclerView.addOnItemTouchListener(
                tapListener = new TapListener(this, recyclerView, new TapListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                SentencesActivity.start(HomeActivity.this, "en-th", LearningStatus.TODO);
                                break;
                            case 1:
                                SentencesActivity.start(HomeActivity.this, "en-th", LearningStatus.DONE);
                                break;
                            case 2:
                                SentencesActivity.start(HomeActivity.this, "en-th", LearningStatus.REPEAT);
                                break;
                            case 3:
                                NotesActivity.launch(HomeActivity.this, "en-th");
                                break;
                            case 4:
                                SentencesActivity.start(HomeActivity.this, "en-th", LearningStatus.FAVOURITE);
                                break;
                            case 5:
                                Intent learningIntent = new Intent(HomeActivity.this, StatsActivity.class);
                                startActivity(learningIntent);
                                break;
                        }
                    }

                    // Long presses on grid items do nothing.
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

        // searchButton re-picks the card sentence. backButton appears only when TTS is enabled and
        // alternates the speech rate. cardContainer and menuButton both start the quiz for the
        // current sentence. secondaryButton opens the quiz filter, and actionButton syncs without
        // the up-to-date snackbar.
        binding.searchButton.setOnClickListener(this::onRefreshClicked);
        binding.backButton.setVisibility(Prefs.isUseTts(this) ? View.VISIBLE : View.GONE);
        binding.backButton.setOnClickListener(this::toggleSpeechSpeed);
        binding.cardContainer.setOnClickListener(this::launchSentenceQuiz);
        binding.secondaryButton.setOnClickListener(this::showQuizFilterDialog);
        binding.menuButton.setOnClickListener(this::launchSentenceQuizForCard);
        binding.actionButton.setOnClickListener(this::onSyncClicked);

        // The collection is refreshed on a background thread, and the UI updates happen in
        // onPostExecute on the main thread. The return value is ignored, and the badges read their
        // counts from currentCollection.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                HomeActivity.this.collectionRepository.getValue().refreshCollection(HomeActivity.this.currentCollection);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                binding.secondaryButton.setVisibility((HomeActivity.this.currentCollection.count > 0 ? View.VISIBLE : View.GONE));
                adapter.notifyDataChanged();
                // The label is "already premium" for premium users, "try premium" for others whose
                // trial is unused, and "remind me off" otherwise.
                navigationDrawer.updateName(10L, new StringHolder(isPremium ? getString(R.string.action_already_premium) : !Prefs.isTrialUsed(HomeActivity.this) ? getString(R.string.menu_try_premium) : getString(R.string.action_remind_me_off)));
                // Badges take strings, so each count is concatenated with an empty string.
                navigationDrawer.updateBadge(201L, new StringHolder(currentCollection.todoCount + ""));
                navigationDrawer.updateBadge(202L, new StringHolder(currentCollection.doneCount + ""));
                navigationDrawer.updateBadge(203L, new StringHolder(currentCollection.repeatCount + ""));
                navigationDrawer.updateBadge(204L, new StringHolder(currentCollection.ignoreCount + ""));
                navigationDrawer.updateBadge(205L, new StringHolder(currentCollection.skippedCount + ""));
                navigationDrawer.updateBadge(206L, new StringHolder(currentCollection.count + ""));
            }
        }.execute();
    }

    /**
     * Even tap counts speak at rate 0.75 and odd counts at 0.3. Example: after a new sentence,
     * taps 1, 2 and 3 use 0.75, 0.3 and 0.75.
     */
    private void toggleSpeechSpeed(View v) {
        if (currentSentence == null) return;
        if (tapCount % 2 == 0) {
            speech.speak(currentSentence.getThai(), 0.75f);
        } else {
            speech.speak(currentSentence.getThai(), 0.3f);
        }
        tapCount++;
    }

    /**
     * The quiz starts on the current sentence's id in KNOWN_AND_UNKNOWN mode.
     */
    private void launchSentenceQuiz(View v) {
        if (currentSentence == null) return;
        Intent quizIntent = new Intent(HomeActivity.this, SentenceQuizActivity.class);
        quizIntent.putExtra("arg_sentence_id", currentSentence.sentenceId);
        quizIntent.putExtra("arg_type", SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN);
        startActivity(quizIntent);
    }

    /**
     * The three flags tell the dialog whether the repeat, ignored and skipped groups have
     * sentences. The chosen mode is passed to startSentenceQuiz. This needs a bound collection,
     * which onResume sets before wiring the button.
     */
    private void showQuizFilterDialog(View v) {
        this.filterDialogProvider.getValue()
                .createDialog(this,
                        this.binding.getCollection().getRepeatCount() > 0,
                        this.binding.getCollection().getIgnoreCount() > 0,
                        this.binding.getCollection().getSkippedCount() > 0,
                        HomeActivity.this::startSentenceQuiz).show();
    }

    /**
     * This builds the same intent as launchSentenceQuiz, with the same null guard.
     */
    private void launchSentenceQuizForCard(View v) {
        if (currentSentence == null) return;
        Intent quizIntent = new Intent(HomeActivity.this, SentenceQuizActivity.class);
        quizIntent.putExtra("arg_sentence_id", currentSentence.sentenceId);
        quizIntent.putExtra("arg_type", SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN);
        startActivity(quizIntent);
    }

    /**
     * The method is entered from the menu, the sync button, onResume and, after a sign-in, from
     * onAnonSignInSuccess. The currentUser field is refreshed from FirebaseAuth only in the else
     * branch before sign-in, and the method moves on to storage once that field holds a user.
     * showResult is passed through unchanged, so only a check that finds no change shows the
     * up-to-date snackbar.
     */
    public void syncSentences(boolean showResult) {
        loadingDialog.getValue().show(HomeActivity.this);
        this.loadingDialog.getValue().setMessage("Checking for internet connection");

        // Without internet, show a Snackbar saying so
        if (isNetworkAvailable(HomeActivity.this)) {
            this.loadingDialog.getValue().setMessage("Connecting to server");

            // If there's an instance of user, refresh states in order to import sentences, otherwise, sign in anon
            if (currentUser != null) {
                // Get reference to storage in firebase
                FirebaseStorage storage = FirebaseStorage.getInstance();
                StorageReference storageRef = storage.getReference();
                this.loadingDialog.getValue().setMessage("Syncing with server");

                // Only metadata is fetched here, so the server's updated time can be compared
                // before any download. A failure routes to onImportFailed.
                storageRef.child("Learn-Thai-Sentences/eng-tha-sentences.csv").getMetadata()
                        .addOnSuccessListener(storageMetadata -> checkSentenceUpdate(storageRef, showResult, storageMetadata))
                        .addOnFailureListener(this::onImportFailed);
            } else {
                auth = FirebaseAuth.getInstance();
                currentUser = auth.getCurrentUser();
                signInAnonymously(showResult);
            }
        } else {
            hideLoading();
            hideLoading();
            SnackbarHelper.showSnackbar(binding.constraintContainer, getString(R.string.no_internet_error));
        }
    }

    /**
     * This re-runs the same next-or-fallback selection used on resume.
     */
    private void onRefreshClicked(View v) {
        refreshCurrentSentence();
    }

    private void onSyncClicked(View v) {
        syncSentences(false);
    }

    /**
     * The listeners are registered with this activity, so the Task API drops them when the
     * activity stops. auth must be non-null here.
     */
    private void signInAnonymously(boolean showResult) {
        auth.signInAnonymously()
                .addOnSuccessListener(this, authResult -> onAnonSignInSuccess(showResult, authResult))
                .addOnFailureListener(this, this::onSignInFailed);
    }

    /**
     * The AuthResult is not read; re-entering syncSentences continues the flow with the signed-in
     * user.
     */
    private void onAnonSignInSuccess(boolean showResult, AuthResult authResult) {
        syncSentences(showResult);
    }

    /**
     * A sign-in failure hides the loading dialog and leaves lastCheckKey unchanged, so a later
     * resume checks again.
     */
    private void onSignInFailed(Exception exception) {
        Log.e("TAG", "signInAnonymously:FAILURE", exception);
        hideLoading();
        SnackbarHelper.showSnackbar(binding.constraintContainer, "Sync failed, please check internet connection");
    }


    /**
     * The tapped index selects a signed delta from options. A positive delta adds sentences. A
     * negative delta removes them only when the collection's favourite count is above 0, and 0
     * (cancel) or any other case returns without changes. Example: index 4 gives -100, which calls
     * removeSentences with -100 and reports 100 removed.
     */
    private void onSentenceCountSelected(int[] options, DialogInterface dialog, int value) {
        int sentencesModified = options[value];
        String changedText;
        if (sentencesModified > 0) {
            this.sentenceRepository.getValue().addSentences(this.binding.getCollection().collectionID, sentencesModified);
            changedText = getString(R.string.sentences_added, sentencesModified);
        } else {
            if (sentencesModified < 0 && this.binding.getCollection().getFavouriteCount() > 0) {
                this.sentenceRepository.getValue().removeSentences(this.binding.getCollection().collectionID, sentencesModified);
                changedText = getString(R.string.sentences_removed, Math.abs(sentencesModified));
            } else {
                return;
            }
        }

        // The changed collection is reloaded on a background thread and rebound on the main thread
        // before the adapter refresh and snackbar.
        new AsyncTask<Void, Void, SentenceCollection>() {
            @Override
            protected SentenceCollection doInBackground(Void... params) {
                return HomeActivity.this.collectionRepository.getValue().refreshCollection(HomeActivity.this.binding.getCollection());
            }

            @Override
            protected void onPostExecute(SentenceCollection collection) {
                HomeActivity.this.binding.setCollection(collection);
                adapter.notifyDataChanged();
                SnackbarHelper.showSnackbar(HomeActivity.this.binding.constraintContainer, changedText);
            }
        }.execute();
    }


    /**
     * Inserts the "th" and "en" language rows and one collection whose id formats to "en-th", the
     * id hard-coded throughout this activity. It runs only from onCreate when the DAO has no
     * collections.
     */
    private void seedDefaultData() {
        Language thai = new Language()
                .setCode("th")
                .setFamily("Indo-European")
                .setName("Thai")
                .setNativeName("Thai")
                .setEnabled(false);
        this.collectionRepository.getValue().insertLanguage(thai);

        Language english = new Language()
                .setCode("en")
                .setFamily("Indo-European")
                .setName("English")
                .setNativeName("English")
                .setEnabled(false);
        this.collectionRepository.getValue().insertLanguage(english);


        SentenceCollection collection = new SentenceCollection()
                .setId(String.format("%s-%s", "en", "th"))
                .setSourceLanguageCode("en")
                .setTargetLanguageCode("th")
                .setSource(SentenceSource.TATOEBA)
                .setFileName("eng-tha.csv");
        this.collectionRepository.getValue().insertCollection(collection);
    }

    /**
     * Returns Unit because the filter dialog takes it as a Kotlin function. Non-premium users get
     * the limit "15" and premium users null.
     */
    private Unit startSentenceQuiz(SentenceQuizActivity.QuizMode quizType) {
        SentenceQuizActivity.launch(
                HomeActivity.this,
                this.collectionRepository.getValue(),
                this.sentenceRepository.getValue(),
                this.binding.getCollection().getCollectionId(),
                quizType,
                null, isPremium ? null : "15");
        return Unit.INSTANCE;
    }

    /**
     * The next sentence is tried first and the fallback second, both limited to "1000" for premium
     * users and "15" for others. If both are null, the card views keep their previous contents and
     * only the null currentSentence disables the actions.
     */
    private void refreshCurrentSentence() {
        currentSentence = sentenceRepository.getValue().findNextSentence(
                this,
                "en-th",
                null, isPremium ? "1000" : "15"
        );

        if (currentSentence == null) {
            currentSentence = sentenceRepository.getValue().findFallbackSentence(
                    this,
                    "en-th",
                    null, isPremium ? "1000" : "15"
            );
        }

        if (currentSentence != null) {
            int seekbarFontSize = Prefs.getFontSize(this);
            int fontTypeSelected = Prefs.getThaiFont(this);
            binding.cardContainer.setVisibility(View.VISIBLE);
            binding.titleText.setText(currentSentence.knownSentence);
            // setTextSize(float) is in sp. With a stored font size of 4, the title is 24 sp and
            // the romanization 22 sp, and the Thai line adds the selected font's base size and
            // Fonts.fontSizeStep. The selected font index must lie within both Fonts arrays.
            binding.titleText.setTextSize(seekbarFontSize + 20);
            binding.subtitleText.setText(currentSentence.getThai());
            binding.subtitleText.setTextSize(Fonts.fontSizes[fontTypeSelected] + Fonts.fontSizeStep + seekbarFontSize);
            binding.subtitleText.setTypeface(Fonts.typefaces[fontTypeSelected]);
            // Romanization is hidden when the preference is off; otherwise it is filled and sized
            // from the same stored font size.
            if (!Prefs.isDisplayRoman(this)) {
                binding.emptyText.setVisibility(View.GONE);
            } else {
                binding.emptyText.setText(currentSentence.getRomanization());
                binding.emptyText.setTextSize(seekbarFontSize + 18);
                binding.emptyText.setVisibility(View.VISIBLE);
            }

            // The reset makes the first speech tap on each new sentence use the faster rate.
            tapCount = 0;
        }
    }

    /**
     * options and figures are parallel arrays of seven entries, and the tapped index selects a
     * delta from figures. A new choice must be added at the same index in both, and the final
     * cancel entry maps to 0.
     */
    private void showSentenceCountDialog() {
        String one = getString(R.string.menu_add_n_sentences, 50);
        String two = getString(R.string.menu_add_n_sentences, 100);
        String three = getString(R.string.menu_add_n_sentences, 500);
        String four = getString(R.string.menu_remove_n_sentences, 50);
        String five = getString(R.string.menu_remove_n_sentences, 100);
        String six = getString(R.string.menu_remove_n_sentences, 500);
        String cancel = getString(R.string.menu_cancel);

        final String[] options = new String[]{one, two, three, four, five, six, cancel};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.menu_modify_sentences);
        final int[] figures = new int[]{50, 100, 500, -50, -100, -500, 0};
        builder.setItems(options, (dialog, value) -> onSentenceCountSelected(figures, dialog, value));
        builder.show();
    }

    /**
     * The current user is re-read, stored into currentUser and deleted if present. The completion
     * handler queries isSuccessful without acting on the result.
     */
    private void deleteAccount() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            currentUser.delete().addOnCompleteListener(HomeActivity::onAccountDeleted);
        }
    }

    private static void onAccountDeleted(Task<Void> task) {
        task.isSuccessful();
    }

    /**
     * The launcher is registered in a field initializer, which satisfies the rule that
     * registerForActivityResult is called before the activity starts. Both outcomes open the help
     * screen, and a denial also turns off the daily-notification preference.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    // Permission granted
                    scheduleDailyReminder();
                    openHelp();
                } else {
                    // Permission denied
                    Prefs.setDailyNotification(HomeActivity.this, false);
                    openHelp();
                }
            });

    /**
     * Called when the permission is already held on API 33 and later, on older versions, and after
     * the permission is granted.
     */
    private void scheduleDailyReminder() {
        // First trigger time: ten minutes before now
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, -10);
        AlarmNotifier.scheduleDaily(
                HomeActivity.this,
                AlarmReceiver.class,
                cal.getTimeInMillis());
    }

    /**
     * Closes the drawer if it is open and passes a toolbar title extra to the help screen.
     */
    private void openHelp() {
        Intent helpIntent = new Intent(HomeActivity.this, HelpActivity.class);
        dismissDrawer();
        helpIntent.putExtra("ToolbarName", "How to use this app");
        startActivity(helpIntent);
    }

    private void hideLoading() {
        // Async Firebase callbacks can arrive after finish() has been called, so a finishing
        // activity leaves the dialog alone.
        if (isFinishing()) return;
        this.loadingDialog.getValue().hide();
    }

    /**
     * Both checks are needed: the drawer is null until the end of onCreate, and closeDrawer is
     * called only when it is open.
     */
    private void dismissDrawer() {
        if (this.navigationDrawer != null && this.navigationDrawer.isDrawerOpen()) {
            this.navigationDrawer.closeDrawer();
        }
    }

    /**
     * Downloads only when the server file's updated time differs from the stored one (0 when never
     * stored) or the local collection is empty. The new time is stored by onImported when the
     * import succeeds. After that, a later check downloads again only if the server file changes
     * or the collection is still empty.
     */
    private void checkSentenceUpdate(StorageReference storageRef, boolean showResult, StorageMetadata storageMetadata) {
        lastUpdatedMillis = storageMetadata.getUpdatedTimeMillis();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        long lastSentenceUpdateTime = sharedPrefs.getLong("SentencesUpdatedMillis", 0);

        // Download only when the server file changed or the local collection is empty
        if (lastSentenceUpdateTime != lastUpdatedMillis || collectionRepository.getValue().isCollectionEmpty("en-th")) {
            Log.d("RobinTime != Millis", Long.toString(lastUpdatedMillis));
            // At most 4 × 1024 × 1024 = 4,194,304 bytes are fetched. A larger file makes getBytes
            // fail, which routes to onImportFailed.
            storageRef.child("Learn-Thai-Sentences/eng-tha-sentences.csv")
                    .getBytes(4 * 1024 * 1024)
                    .addOnSuccessListener(this::importSentences)
                    .addOnFailureListener(this::onImportFailed);
        } else {
            // When nothing changed, the check time is still recorded so onResume waits another ten
            // days. showResult is true only for the menu's sync, which then reports that sentences
            // are up to date.
            hideLoading();
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            long timeNow = System.currentTimeMillis();
            prefs.edit().putLong(lastCheckKey, timeNow).apply();

            if (showResult) {
                hideLoading();
                SnackbarHelper.showSnackbar(binding.constraintContainer, "Sentences are up-to-date");
            }
        }
    }

    /**
     * Keeps the screen on while the import runs; onFinished clears the flag. This activity
     * is passed as both the listener and the callback.
     */
    private void importSentences(byte[] bytes) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The importer gets this activity as context and as both listeners, the collection
        // currently bound (which must be non-null), and the shared loading dialog.
        new SentenceImportTask(
                this,
                this.binding.getCollection(),
                this,
                this,
                this.loadingDialog.getValue()
        ).execute(bytes);
    }

    /**
     * Handles failures of both the metadata fetch and the download. lastCheckKey is not updated,
     * so the next resume checks again while the ten-day gap still holds.
     */
    private void onImportFailed(Exception e) {
        hideLoading();
        SnackbarHelper.showSnackbar(binding.constraintContainer, "Failed to import sentences");
    }
}
