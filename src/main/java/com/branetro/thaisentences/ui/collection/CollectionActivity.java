/*
 * Drives the home screen for the single "en-th" sentence collection: it seeds the language and
 * collection rows when none exist, shows a random sentence card with speech and quiz shortcuts,
 * and sends drawer and menu choices to other screens. onResume binds the stored collection and
 * starts a sync when the last server check is ten or more days old or the collection is empty.
 * syncSentences signs in anonymously if needed, compares the CSV's update time in Firebase Storage
 * with the value kept in preferences, and hands downloaded bytes to SentenceImportTask, which
 * reports back through onImported and onFinished. lastUpdatedMillis is set by the metadata
 * callback and saved by onImported, while the check_server timestamp controls the next automatic
 * sync.
 */
package com.branetro.thaisentences.ui.collection;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.branetro.thaisentences.Application;
import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.binding.AbstractMainScreenBinding;
import com.branetro.thaisentences.common.SentenceSource;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.repository.SentenceRepository;
import com.branetro.thaisentences.tasks.AlarmReceiver;
import com.branetro.thaisentences.tasks.SentenceImportTask;
import com.branetro.thaisentences.ui.about.AboutActivity;
import com.branetro.thaisentences.ui.annotation.AnnotationsActivity;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.ui.help.HelpActivity;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;
import com.branetro.thaisentences.ui.sentence.SentencesActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;
import com.branetro.thaisentences.ui.statistics.StatsActivity;
import com.branetro.thaisentences.utils.ReminderScheduler;
import com.branetro.thaisentences.utils.RecyclerItemTouchListener;
import com.branetro.thaisentences.utils.Speech;
import com.branetro.thaisentences.utils.SnackbarHelper;
import com.branetro.thaisentences.utils.contact.ContactDialog;
import com.branetro.thaisentences.utils.contact.LoadingDialog;
import com.branetro.thaisentences.viewmodel.ConsentStore;
import com.mikepenz.fastadapter.v;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.materialdrawer.a.a_2;
import com.mikepenz.materialdrawer.b_2;
import com.mikepenz.materialdrawer.d.a.c_2;
import com.mikepenz.materialdrawer.d.h_2;
import com.mikepenz.materialdrawer.d.i_2;
import com.mikepenz.materialdrawer.d.k_2;
import com.mikepenz.materialdrawer.l;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CollectionActivity extends BaseActivity
  implements SentenceImportTask.SentenceCollectionListener, SentenceImportTask.ImportFinishedListener
{
  private static final String TAG = CollectionActivity.class.getSimpleName();
  ConsentStore viewModel;
  private LinearLayout adView;
  private RelativeLayout adContainer;
  NativeBannerAd bannerAd;
  SentenceRepository sentenceRepository;
  SentenceDao sentenceDao;
  /**
   * Stays null until the end of onCreate, and closeDrawer checks for that.
   */
  b_2 drawer = null;
  CollectionAdapter adapter;
  AbstractMainScreenBinding binding;
  /**
   * Its parity picks the speech rate for the next tap on the speech button; showRandomSentence
   * resets it to 0.
   */
  private int clickCount = 0;
  private Speech speech;
  private RecyclerView recyclerView;
  private RecyclerItemTouchListener touchListener;
  /**
   * Null until a sentence is found; the speech and quiz listeners return early while it is null.
   */
  private Sentence currentSentence;
  private boolean lastSettingsState;
  private SharedPreferences prefs;
  /**
   * Preference key that stays false until the first completed import, which triggers the reminder
   * and help screen once.
   */
  private String firstTimeKey = "___first_time___";
  /**
   * Preference key holding the wall-clock millis of the last server check; onResume turns it into
   * whole days to decide whether to sync.
   */
  private String checkServerKey = "check_server";
  /**
   * Update time of the storage object, set in the metadata callback before the download starts and
   * written to preferences by onImported.
   */
  private long lastUpdatedMillis;
  private FirebaseAuth mAuth;
  private FirebaseUser account;
  SentenceCollection collection;
  LoadingDialog progressHelper;

  /**
   * Lets the user mark 50, 100 or 500 sentences of the bound collection as studied or unstudied,
   * and then reloads the collection with a result message.
   */
  private void showGoalDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.study_goals);
    String[] options = { getString(R.string.study_x_modes, 50), getString(R.string.study_x_modes, 100), getString(R.string.study_x_modes, 500), getString(R.string.unstudy_x_modes, 50), getString(R.string.unstudy_x_modes, 100), getString(R.string.unstudy_x_modes, 500), getString(R.string.cancel) };
    // Indexed by the same position as options, so both arrays must keep the same length and order;
    // the final 0 belongs to Cancel.
    final int[] optionValue = { 50, 100, 500, -50, -100, -500, 0 };
    builder.setItems(options, (dialog, which) -> {
      int count = optionValue[which];
      String result;
      if (count > 0)
      {
        sentenceRepository.markStudied(binding.getSentenceCollection().collectionID, count);
        result = getString(R.string.marked_as_studied, count);
      } else {

        // Cancel (0) fails both tests and returns, and an unstudy choice also returns without
        // action when no sentence is studied yet.
        if ((count < 0) && (this.binding.getSentenceCollection().getStudiedCount() > 0))
        {
          // The negative value is passed to the repository unchanged, and the message shows its
          // magnitude; choosing -100 produces "100" in the message.
          sentenceRepository.markUnstudied(binding.getSentenceCollection().collectionID, count);
          result = getString(R.string.marked_as_unstudied, Math.abs(count));
        }else{
          return;
        }
      }

      // Only reached after a mark call, so the reload always carries a result message.
      new LoadCollectionTask(this, result).execute();
    });

    builder.show();
  }

  /**
   * Returns without effect while the drawer has not been built or when j() returns false;
   * otherwise calls h().
   */
  private void closeDrawer() {
    if ((this.drawer == null) || (!this.drawer.j())) {
      return;
    }
    this.drawer.h();
  }

  /**
   * Runs from onDestroy; it does nothing when no Firebase user is signed in and otherwise requests
   * deletion of that user.
   */
  private void deleteAccount() {
    this.account = FirebaseAuth.getInstance().getCurrentUser();
    if (this.account != null)
      this.account.delete().addOnCompleteListener(task -> task.isSuccessful());
  }

  /**
   * Skips the dismiss while the activity is finishing.
   */
  private void hideProgress()
  {
    if (isFinishing())
      return;
    this.progressHelper.dismissLoading();
  }

  /**
   * Called from onCreate only when the language table is empty, so the two language rows and the
   * collection row are inserted together.
   */
  private void seedLanguages() {
    this.sentenceDao.insertLanguage(new Language().withCode("th").withFamily("Indo-European").withName("Thai").withNativeName("Thai").withSelected(false));
    this.sentenceDao.insertLanguage(new Language().withCode("en").withFamily("Indo-European").withName("English").withNativeName("English").withSelected(false));

    // The formatted id is "en-th", the same literal that onResume, the drawer lists and
    // showRandomSentence use, so changing it requires changing all of them.
    SentenceCollection collection = new SentenceCollection()
            .withId(String.format("%s-%s", "en", "th")).withSourceLanguageCode("en").withTargetLanguageCode("th").withSource(SentenceSource.TATOEBA).withFileName("eng-tha.csv");
    sentenceDao.insertCollection(collection);
  }

  /**
   * Builds the native banner with the placement id, attaches CollectionNativeAdListener and starts
   * an asynchronous load; onResume calls it only when the sentence-quiz preference is off.
   */
  private void loadBannerAd()
  {
    this.bannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
    this.bannerAd.setAdListener(new CollectionNativeAdListener(this));

    this.bannerAd.loadAd();
  }

  private void showRandomSentence()
  {
    // Passes "1000" when nightModeEnabled is set and "15" otherwise; the fallback below keeps the
    // same mapping with the test written the other way round.
    this.currentSentence = this.sentenceRepository.getRandomSentence(this, "en-th", null, this.nightModeEnabled?"1000":"15");
    if (this.currentSentence == null)
      this.currentSentence = this.sentenceRepository.getAnySentence(this, "en-th",null,  (!this.nightModeEnabled)?"15":"1000");
    // With no sentence at all, the card keeps its previous contents and the speech and quiz buttons
    // do nothing.
    if (this.currentSentence != null) {
      int fontSize = Prefs.getFontSize(this);
      // The returned index selects both the size in Fonts.fontSizes and the face in
      // Fonts.typefaces, so it must be in range for both arrays.
      int highlightedLanguageIndex = Prefs.getThaiFont(this);
      this.binding.settingsCard.setVisibility(View.VISIBLE);
      this.binding.countText.setText(this.currentSentence.knownSentence);
      // Sizes are the font-size preference plus a fixed offset; with a preference of 2 this line
      // gives 22 and the romanization line gives 20.
      this.binding.countText.setTextSize(fontSize + 20);
      this.binding.labelOne.setText(this.currentSentence.getTargetText());
      this.binding.labelOne.setTextSize(Fonts.fontSizes[highlightedLanguageIndex] + Fonts.sizeOffset + fontSize);
      this.binding.labelOne.setTypeface(Fonts.typefaces[highlightedLanguageIndex]);
      if (!Prefs.isDisplayRoman(this)) {
        this.binding.labelTwo.setVisibility(View.GONE);
      } else {
        this.binding.labelTwo.setText(this.currentSentence.getRomanization());
        this.binding.labelTwo.setTextSize(fontSize + 18);
        this.binding.labelTwo.setVisibility(View.VISIBLE);
      }
      // Resetting here makes the first speech tap on each new sentence use the 0.75 rate.
      this.clickCount = 0;
    }
  }

  /**
   * Starts the header flipper only when the sentence-quiz preference is off, switching views every
   * 16000 ms, and builds a three-column grid whose adapter receives six label strings.
   */
  private void setupCollectionList()
  {
    Log.d(TAG, "showRefreshedUi setAdapter() ");
    if (!Prefs.isSentenceQuiz(this)){
      this.binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
      this.binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
      this.binding.viewFlipper.setAutoStart(true);
      this.binding.viewFlipper.setFlipInterval(16000);
      this.binding.viewFlipper.startFlipping();
    }
    String[] scores = new String[] { getString(R.string.answer_score), getString(R.string.gold), getString(R.string.silver), getString(R.string.bronze), getString(R.string.annotated), getString(R.string.statistics) };

    // Stored in a field because onResume attaches the item touch listener to it, so this method
    // must run before onResume, as it does from onCreate.
    this.recyclerView = findViewById(R.id.collections_list);
    this.recyclerView.setHasFixedSize(true);

    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);

    this.recyclerView.setLayoutManager(mLayoutManager);

    // Every call creates a fresh adapter, which showRefreshedUi relies on to rebuild the list when
    // the quiz preference changes.
    this.adapter = new CollectionAdapter(this, scores);

    this.recyclerView.setAdapter(this.adapter);

    // Remembers the quiz setting so showRefreshedUi rebuilds the list only when it changes.
    this.lastSettingsState = Prefs.isSentenceQuiz(this);
  }

  /**
   * Import-finished callback from SentenceImportTask: it shows a new sentence, clears the keep-on
   * flag, refreshes the menu, records the check time and, on the first completion only, schedules
   * the reminder and opens help.
   */
  @Override
  public void onFinished()
  {
    showRandomSentence();

    // the screen was kept on while importing
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    invalidateOptionsMenu();
    BaseActivity.clearCache(this);

    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
    long timeNow = System.currentTimeMillis();
    // Recording the time here restarts the ten-day countdown that onResume checks.
    this.prefs.edit().putLong(this.checkServerKey, timeNow).apply();

    // The flag defaults to false, so the steps below run on the first finished import and are
    // skipped afterwards.
    if (this.prefs.getBoolean(this.firstTimeKey, false))
      return;
    SharedPreferences.Editor editor = this.prefs.edit();

    editor.putBoolean(this.firstTimeKey, true);
    editor.apply();

    Calendar c = Calendar.getInstance();
    // The start time given to the scheduler is ten minutes before now.
    c.add(Calendar.MINUTE, -10);

    ReminderScheduler.scheduleDailyReminder(this, AlarmReceiver.class, c.getTimeInMillis());

    Intent intent = new Intent(this, HelpActivity.class);
    closeDrawer();
    intent.putExtra("ToolbarName", "How to use this app");
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Injection has to come before this method's first use of sentenceDao.
    Application.appComponent.inject(this);

    this.binding = DataBindingUtil.setContentView(this, R.layout.activity_collection);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    setTitle(R.string.app_name);


    // Seeding runs before setupCollectionList and before onResume reads the "en-th" collection.
    if (this.sentenceDao.getLanguages().size() == 0) {
      seedLanguages();
    }
    // prefs is first assigned here, and onResume reads it for the last check time.
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

    setupCollectionList();


    l drawerBuilder = new l();
    drawerBuilder.a(this)
            .d(R.id.fragment_drawer)
            .a(toolbar)
            .b(false)
            .a(true)
            .c(true);


    // The numbers passed to b() on each item are the values the click listener below switches on:
    // 1 to 10 and 12 at the top level, and 201 to 206 for the list entries.
    drawerBuilder.a(new c_2[] { new k_2()
      .b(1L)
      .c(R.string.home)
      .a(CommunityMaterial.Icon2.cmd_home_outline), (i_2)new i_2()
      .b(2L)
      .c(R.string.lists)
      .a(CommunityMaterial.Icon.cmd_format_list_bulleted)
      .d(false)
      .b(new v[] { new com.mikepenz.materialdrawer.d.l()
        .c(R.string.new_sentences)
        .b(2)
        .a(CommunityMaterial.Icon.cmd_format_list_numbered)
        .d(false)
        .b(201L)
        .b(new a_2()
          .b(-1)
          .a(R.color.justred500))
        .d(0), new com.mikepenz.materialdrawer.d.l()
        .c(R.string.known_sentences)
        .b(2)
        .a(CommunityMaterial.Icon2.cmd_playlist_check)
        .d(false)
        .b(202L)
        .b(new a_2()
          .b(-1)
          .a(R.color.justgreen500))
        .d(0), new com.mikepenz.materialdrawer.d.l()
        .c(R.string.listen_again)
        .b(2)
        .a(CommunityMaterial.Icon2.cmd_playlist_remove)
        .d(false)
        .b(203L)
        .b(new a_2()
          .b(-1)
          .a(R.color.justorange500))
        .d(0), new com.mikepenz.materialdrawer.d.l()
        .c(R.string.review_again)
        .b(2)
        .a(CommunityMaterial.Icon2.cmd_playlist_minus)
        .d(false)
        .b(204L)
        .b(new a_2()
          .b(-1)
          .a(R.color.justblue300))
        .d(0), new com.mikepenz.materialdrawer.d.l()
        .c(R.string.learning)
        .b(2)
        .a(CommunityMaterial.Icon.cmd_format_list_bulleted)
        .d(false)
        .b(206L)
        .b(new a_2()
          .b(-1)
          .a(R.color.justblue200))
        .d(0) }), new k_2()
      .b(12L)
      .c(R.string.annotated)
      .a(CommunityMaterial.Icon2.cmd_star_outline)
      .d(false), new k_2()
      .b(3L)
      .c(R.string.notes)
      .a(CommunityMaterial.Icon2.cmd_note_outline)
      .d(false), new k_2()
      .b(4L)
      .c(R.string.statistics)
      .a(CommunityMaterial.Icon.cmd_chart_bar)
      .d(false), (h_2)new h_2(), new k_2()
      .b(5L)
      .c(R.string.share_app)
      .a(CommunityMaterial.Icon2.cmd_share_variant)
      .d(false), new k_2()
      .b(6L)
      .c(R.string.rate_review)
      .a(CommunityMaterial.Icon.cmd_emoticon_outline)
      .d(false), new k_2()
      .b(7L)
      .c(R.string.about)
      .a(CommunityMaterial.Icon2.cmd_information_outline)
      .d(false), new k_2()
      .b(8L)
      .c(R.string.help)
      .a(CommunityMaterial.Icon2.cmd_help_circle_outline)
      .d(false), (h_2)new h_2(), new k_2()
      .b(9L)
      .c(R.string.pref_settings)
      .a(CommunityMaterial.Icon2.cmd_settings_outline)
      .d(false), new k_2()
      .b(10L)
      .c(R.string.premium)
      .a(R.drawable.ic_shopping_cart_white_24px)
      .d(false) });

    // item ids 201-206 and 12 open the sentence list with a sentence status filter
    drawerBuilder.a((view, position, drawerItem) -> {
      // A null item starts nothing, and the listener returns false in every case.
      if (drawerItem != null)
        switch ((int)drawerItem.a())
        {
          // Case 1 starts no activity.
          case 1:
            break;
          case 3:
            Intent notes = new Intent(this, AnnotationsActivity.class);
            closeDrawer();
            startActivity(notes);
            break;
          case 4:
            Intent stats = new Intent(this, StatsActivity.class);
            closeDrawer();
            startActivity(stats);
            break;
          // Sends a plain-text share with the app name as subject and the share message followed
          // by this package's store link, through a chooser; unlike most cases, it leaves the
          // drawer as it is.
          case 5:
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            String shareMessage = getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
            break;
          case 6:
            showRateDialog(true);
            break;
          case 7:
            Intent about = new Intent(this, AboutActivity.class);
            closeDrawer();
            startActivity(about);
            break;
          case 8:
            Intent help = new Intent(this, HelpActivity.class);
            closeDrawer();
            startActivity(help);
            break;
          case 9:
            Intent settings = new Intent(this, SettingsActivity.class);
            closeDrawer();
            startActivity(settings);
            break;
          case 10:
            Intent premium = new Intent(this, PremiumActivity.class);
            closeDrawer();
            startActivity(premium);
            break;
          // Case 2, case 11 and any number not listed above fall to the inner switch, and a value
          // it does not list, such as 2, starts nothing.
          case 2:
          case 11:
          default:
            switch ((int)drawerItem.a())
            {
              // Each list entry opens SentencesActivity for "en-th" with its own status code: 201
              // gives 0, 202 gives 2, 203 gives 1, 204 gives 100, 205 gives 3, 206 gives -1 and 12
              // gives 4.
              case 201:
                Intent newSentences = new Intent(this, SentencesActivity.class);
                newSentences.putExtra("arg_collection_id", "en-th");
                newSentences.putExtra("arg_sentence_status", 0);
                closeDrawer();
                startActivity(newSentences);
                break;
              case 202:
                Intent knownSentences = new Intent(this, SentencesActivity.class);
                knownSentences.putExtra("arg_collection_id", "en-th");
                knownSentences.putExtra("arg_sentence_status", 2);
                closeDrawer();
                startActivity(knownSentences);
                break;
              case 203:
                Intent listenAgainSentences = new Intent(this, SentencesActivity.class);
                listenAgainSentences.putExtra("arg_collection_id", "en-th");
                listenAgainSentences.putExtra("arg_sentence_status", 1);
                closeDrawer();
                startActivity(listenAgainSentences);
                break;
              case 204:
                Intent reviewAgain = new Intent(this, SentencesActivity.class);
                reviewAgain.putExtra("arg_collection_id", "en-th");
                reviewAgain.putExtra("arg_sentence_status", 100);
                closeDrawer();
                startActivity(reviewAgain);
                break;
              case 205:
                Intent listenAgain = new Intent(this, SentencesActivity.class);
                listenAgain.putExtra("arg_collection_id", "en-th");
                listenAgain.putExtra("arg_sentence_status", 3);
                closeDrawer();
                startActivity(listenAgain);
                break;
              case 206:
                Intent learning = new Intent(this, SentencesActivity.class);
                learning.putExtra("arg_collection_id", "en-th");
                learning.putExtra("arg_sentence_status", -1);
                closeDrawer();
                startActivity(learning);
                break;
              case 12:
                Intent annotated = new Intent(this, SentencesActivity.class);
                annotated.putExtra("arg_collection_id", "en-th");
                annotated.putExtra("arg_sentence_status", 4);
                closeDrawer();
                startActivity(annotated);
            }
            break;
        }
      return false;
    });
    // The drawer field is assigned only here, so closeDrawer has no effect on any call before this
    // line.
    this.drawer = drawerBuilder.a();
  }


  /**
   * The sync and daily-goal items are shown only when the bound collection has at least one
   * sentence; before a collection is bound, both keep the visibility set in the menu resource.
   * onFinished and showRefreshedUi call invalidateOptionsMenu to run this again.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.collection_options_menu, menu);

    if (this.binding.getSentenceCollection() != null) {
      menu.findItem(R.id.menu_action_sync).setVisible(this.binding.getSentenceCollection().count > 0);
      MenuItem item = menu.findItem(R.id.menu_action_daily_goal);

      item.setVisible(this.binding.getSentenceCollection().count > 0);
      // The same item opens the goal dialog or PremiumActivity in onOptionsItemSelected, depending
      // on the same flag.
      item.setTitle(this.nightModeEnabled ? getString(R.string.update_progress) : getString(R.string.daily_goals));
    }

    return true;
  }

  @Override
  protected void onDestroy() {
    // The current Firebase user is deleted before the superclass teardown each time this activity
    // is destroyed, including through recreate() in onResume.
    deleteAccount();
    super.onDestroy();
  }

  /**
   * Returns true for every id, so unmatched items are also reported as handled.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();

    switch (id) {
      case R.id.menu_action_sync:
        this.progressHelper.showLoading(this);
        this.progressHelper.updateMessage("Checking for updates");
        // Passing true makes an up-to-date result show a snackbar, which the automatic sync from
        // onResume does not.
        syncSentences(true);
        break;

      case R.id.menu_action_send_feedback:
        // The dialog is built with a null submit listener.
        new ContactDialog.ContactDialogBuilder(this).setTitle(getString(R.string.feedback_title)).setMessage(getString(R.string.contact_info)).setNameHint(getString(R.string.contact_hint_name)).setNameError(getString(R.string.contact_input_name_error)).setEmailHint(getString(R.string.contact_hint_email)).setEmailError(getString(R.string.contact_hint_email_error)).setSubmitListener(null).setPurposeHint(getString(R.string.contact_hint_purpose)).setPurposeSelectHint(getString(R.string.contact_hint_select_purpose)).setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.contact_hint_submit)).setPurposeError(getString(R.string.contact_input_purpose_error)).build().show();
        break;

      case R.id.menu_action_daily_goal:
        if (this.nightModeEnabled)
          showGoalDialog();
        else {
          startActivity(new Intent(this, PremiumActivity.class));
        }
    }
    return true;
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    // onResume creates a new Speech each time, so shutting it down here keeps only one instance
    // alive.
    if (this.speech != null)
      this.speech.shutdown();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.collection = this.sentenceDao.getCollection("en-th");

    // A missing collection shows a snackbar and recreates the activity, and none of the binding or
    // listener setup below runs.
    if (this.collection == null) {
      SnackbarHelper.showSnackbar(this.binding.mainLayout, getString(R.string.collection_removed));
      recreate();
      return;
    }

    // The volume keys control speech volume.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    this.speech = new Speech(this, "th");

    this.binding.setSentenceCollection(this.collection);
    this.binding.setSourceLanguage(this.sentenceDao.getLanguage(this.collection.getSourceLanguageCode()));
    this.binding.setTargetLanguage(this.sentenceDao.getLanguage(this.collection.getTargetLanguageCode()));
    long lastCheck = this.prefs.getLong(this.checkServerKey, 0L);
    // Integer division by the number of millis in a day drops partial days: 9.9 days gives 9 and
    // no sync unless the collection is empty, and a stored 0 gives a very large count that always
    // syncs.
    long days = (System.currentTimeMillis() - lastCheck) / 86400000L;

    if ((days >= 10L) || (this.sentenceDao.isCollectionEmpty("en-th")))
    {
      Log.d("SyncTime", "Days since last update are >= 10, checking for update");
      this.progressHelper.showLoading(this);
      this.progressHelper.updateMessage("Connecting to server");
      this.mAuth = FirebaseAuth.getInstance();
      // The user is read again here so the choice between syncing and signing in reflects the
      // current auth state.
      this.account = this.mAuth.getCurrentUser();

      if (this.account != null)
      {
        Log.d("SyncTime", "Download Sentences");
        syncSentences(false);
      } else {
        Log.d("SyncTime", "Sign in anon");
        signInAnonymously(false);
      }
    }

    // When the observed value is true, the search and target cards are hidden; a new observer tied
    // to this activity's lifecycle is added on each resume.
    this.viewModel.getAdFree().observe(this, pending -> {
      if (pending != null && pending.booleanValue())
      {
        binding.searchCard.setVisibility(View.GONE);
        binding.targetCard.setVisibility(View.GONE);
      }
    });
    if (!(Prefs.isSentenceQuiz(this)))
    loadBannerAd();

    showRandomSentence();

    // Runs after the collection is bound above.
    this.adapter.refresh();

    this.binding.headerLayout.setOnClickListener(v -> {
      Animation translateInLeftAnim = AnimationUtils.loadAnimation(this, R.anim.translate_out_left);
      // What happens when the animation ends is left to CollectionAnimationListener.
      translateInLeftAnim.setAnimationListener(new CollectionAnimationListener(this));
      this.binding.targetCard.startAnimation(translateInLeftAnim);
    });

    // The previous resume's listener is removed first, so one tap acts once.
    this.recyclerView.removeOnItemTouchListener(this.touchListener);
    // The new listener is stored so the next resume can remove it.
    this.recyclerView.addOnItemTouchListener(this.touchListener = new RecyclerItemTouchListener(this, this.recyclerView, new CollectionItemClickListener(this)));

    this.binding.targetCard.setOnClickListener(v -> startActivity(new Intent(this, PremiumActivity.class)));

    this.binding.swapButton.setOnClickListener(v -> showRandomSentence());

    // alternates between normal and slow speech
    this.binding.searchButton.setOnClickListener(v -> {
      if (currentSentence == null) return;
      // Counts 0, 1 and 2 give rates 0.75, 0.3 and 0.75.
      if ((clickCount % 2) == 0) {
        speech.speak(currentSentence.getTargetText(), 0.75F);
      } else {
        speech.speak(currentSentence.getTargetText(), 0.3F);
      }
      clickCount += 1;
    });

    this.binding.menuButton.setOnClickListener(v -> {
      if (this.currentSentence == null) return;
      Intent intent = new Intent(this, SentenceQuizActivity.class);
      // The quiz opens on the sentence currently shown on the card.
      intent.putExtra("arg_sentence_id", this.currentSentence.sentenceId);
      intent.putExtra("arg_type", SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN);
      startActivity(intent);
    });

    // Starts a quiz over known sentences of the bound collection, passing null when
    // nightModeEnabled is set and "15" otherwise; the practice card below does the same with known
    // and unknown sentences.
    this.binding.collectionCard.setOnClickListener(v -> SentenceQuizActivity.start(this, this.sentenceDao, this.sentenceRepository, this.binding.getSentenceCollection().getCollectionId(), SentenceQuizActivity.QuizMode.ONLY_KNOWN, null, nightModeEnabled?null:"15"));

    this.binding.practiceCard.setOnClickListener(v -> SentenceQuizActivity.start(this, this.sentenceDao, this.sentenceRepository, this.binding.getSentenceCollection().getCollectionId(), SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN, null, nightModeEnabled?null:"15"));

    // A manual sync without the up-to-date message.
    this.binding.sourceCard.setOnClickListener(v -> syncSentences(false));
    new UpdateCountsTask(this)
            .execute();
  }

  /**
   * Rebuilds the list and menu only when the sentence-quiz preference differs from the value saved
   * by the last setupCollectionList, which also updates that saved value.
   */
  @Override
  public void showRefreshedUi() {
    super.showRefreshedUi();
    boolean isEqual = this.lastSettingsState == Prefs.isSentenceQuiz(this);
    if (!isEqual) {
      Log.d(TAG, "showRefreshedUi() !isEqual ");

      invalidateOptionsMenu();
      setupCollectionList();
      this.adapter.refresh();
    } else {
      Log.d(TAG, "showRefreshedUi() isEqual not settings adapter");
    }
  }

  private void signInAnonymously(final boolean showMessage)
  {
    // Both listeners are registered with this activity, and a successful sign-in calls
    // syncSentences with the same showMessage flag.
    this.mAuth.signInAnonymously().addOnSuccessListener(this, authResult -> syncSentences(showMessage)).addOnFailureListener(this, exception -> {
      Log.e("TAG", "signInAnonymously:FAILURE", exception);
      hideProgress();
      SnackbarHelper.showSnackbar(binding.mainLayout, "Sync failed, please check internet connection");
    });
  }

  /**
   * Shows progress, checks the network, then compares the storage object's update time with the
   * saved SentencesUpdatedMillis. It downloads and imports only when they differ or the collection
   * is empty; otherwise it records the check time. Every failure path hides progress and shows a
   * snackbar.
   */
  public void syncSentences(final boolean showMessage)
  {
    this.progressHelper.showLoading(this);
    this.progressHelper.updateMessage("Checking for internet connection");
    if (isNetworkAvailable()) {
      this.progressHelper.updateMessage("Connecting to server");
      if (this.account != null) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();

        this.progressHelper.updateMessage("Syncing with server");
        storageRef.child("Learn-Thai-Sentences/eng-tha-sentences.csv").getMetadata()
                .addOnSuccessListener(storageMetadata -> {
                  this.lastUpdatedMillis = storageMetadata.getUpdatedTimeMillis();

                  SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

                  long oldSentencesUpdatedMillis = sharedPrefs.getLong("SentencesUpdatedMillis", 0L);
                  // On a fresh install the saved value is 0, so any real update time differs and
                  // the file is downloaded.
                  if ((oldSentencesUpdatedMillis != this.lastUpdatedMillis) || (this.sentenceDao.isCollectionEmpty("en-th"))) {
                    Log.d("SyncTime != Millis", Long.toString(this.lastUpdatedMillis));
                    // 4194304 bytes is 4 MiB; getBytes fails, and this method reaches the failure
                    // listener, when the object is larger than that.
                    final long maxBytes = 4194304L;
                    storageRef.child("Learn-Thai-Sentences/eng-tha-sentences.csv").getBytes(maxBytes)
                    .addOnSuccessListener(bytes -> {
                      // keep the screen on while importing
                      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                      // onFinished clears it once the import ends.
                      new SentenceImportTask(this, binding.getSentenceCollection(), this, this, this.progressHelper).execute(bytes);
                    }).addOnFailureListener(exception -> {
                      hideProgress();
                      SnackbarHelper.showSnackbar(binding.mainLayout, "Failed to import sentences");
                    });
                    // onImported saves the new update time once the import succeeds.
                  } else {
                    hideProgress();
                    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    long timeNow = System.currentTimeMillis();
                    // Recording the time here postpones the next automatic check from onResume by
                    // ten days.
                    this.prefs.edit().putLong(this.checkServerKey, timeNow).apply();
                    if (showMessage) {
                      hideProgress();
                      SnackbarHelper.showSnackbar(binding.mainLayout, "Sentences are up-to-date");

                    }
                  }
                }).addOnFailureListener(exception -> {
                  hideProgress();
                  SnackbarHelper.showSnackbar(binding.mainLayout, "Failed to import sentences");
                });
      } else {
        // When account is still null, the field is read again from FirebaseAuth before sign-in
        // runs, and the sign-in success calls back into this method, which then checks the new
        // value.
        this.mAuth = FirebaseAuth.getInstance();
        this.account = this.mAuth.getCurrentUser();
        signInAnonymously(showMessage);
      }
    } else {
      hideProgress();
      hideProgress();
      SnackbarHelper.showSnackbar(binding.mainLayout, getString(R.string.no_internet_connection));
    }
  }

  /**
   * Import callback carrying the updated collection: it shows the practice card, shows the
   * known-sentence card only when knownCount is above 0, refreshes the list and binds the result.
   * It then saves lastUpdatedMillis, so the next metadata comparison finds the same time and skips
   * the download.
   */
  @Override
  public void onImported(SentenceCollection result)
  {
    this.binding.executePendingBindings();
    this.binding.practiceCard.setVisibility(View.VISIBLE);
    this.binding.collectionCard.setVisibility(result.getKnownCount() > 0 ? View.VISIBLE : View.GONE);
    this.adapter.refresh();
    this.binding.setSentenceCollection(result);
    PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("SentencesUpdatedMillis", this.lastUpdatedMillis).apply();
  }


  /**
   * Clears the ad's earlier view registration, then inflates a banner layout into the native ad
   * container and fills it. The call-to-action is set invisible, so it keeps its space, when the
   * ad has none, and only the title and call-to-action are registered as clickable together with
   * the icon view.
   */
  private void populateAdView(NativeBannerAd nativeAd)
  {
    nativeAd.unregisterView();

    this.adContainer = findViewById(R.id.native_ad_container);

    LayoutInflater inflater = LayoutInflater.from(this);

    this.binding.searchCard.setVisibility(View.VISIBLE);

    this.adView = ((LinearLayout)inflater.inflate(R.layout.native_ad_banner_container, this.adContainer, false));

    this.adContainer.addView(this.adView);

    RelativeLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
    AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
    // Index 0 puts the choices view first in its container.
    adChoicesContainer.addView(adChoicesView, 0);

    TextView nativeAdTitle = this.adView.findViewById(R.id.banner_ad_title);
    TextView nativeAdSocialContext = this.adView.findViewById(R.id.banner_ad_social_context);
    TextView sponsoredLabel = this.adView.findViewById(R.id.banner_sponsored_label);
    AdIconView nativeAdIcon = this.adView.findViewById(R.id.banner_native_ad_icon);

    TextView nativeAdCallToAction = this.adView.findViewById(R.id.banner_ad_call_to_action);

    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

    nativeAdTitle.setText(nativeAd.getAdvertiserName());
    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);

    nativeAd.registerViewForInteraction(this.adView, nativeAdIcon, clickableViews);
  }
}
