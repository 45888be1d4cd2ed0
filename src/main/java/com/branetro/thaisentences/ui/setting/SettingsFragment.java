/*
 * Builds the top-level settings list from XML, then adjusts it at runtime. It adds an ad-consent
 * section only for users the consent manager flags as being in the EEA. Several study options are
 * locked with an icon unless the host's adFree flag is set, and the summaries of two list settings
 * follow the chosen entry. Clicks on the advanced entry go to the host through NestedCallback,
 * while the daily reminder and voice settings get their own listener objects.
 */
package com.branetro.thaisentences.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.ListView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.consent.ConsentManager;

public class SettingsFragment extends PreferenceFragment implements
    Preference.OnPreferenceClickListener {

  /**
   * Created in onCreate; its end-of-flow callback updates the consent switch.
   */
  ConsentManager consentManager;

  /**
   * A copy of the host's flag taken at creation; a change to the flag only takes effect when the
   * activity is recreated.
   */
  boolean adFree;

  private NestedCallback listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails at attach time when the host cannot open nested screens, rather than later at a click.
    if (activity instanceof NestedCallback) {
      listener = (NestedCallback) activity;
    } else {
      throw new IllegalStateException("Owner must implement Callback interface");
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.home_preferences);

    // This cast requires the host to be a SettingsActivity.
    adFree = ((SettingsActivity) getActivity()).adFree;

    PreferenceScreen preferenceScreen = getPreferenceScreen();

    // Built in code rather than from XML, and only added to the screen for EEA users.
    SwitchPreference adConsentPreference = new SwitchPreference(getActivity());

    findPreference("advanced_settings").setOnPreferenceClickListener(this);

    PreferenceCategory divider = (PreferenceCategory) findPreference("final_preference_divider");
    // The divider is removed for everyone and put back below only when the consent section is
    // shown.
    preferenceScreen.removePreference(divider);

    // Called when the consent flow ends. It syncs the switch with the consent status that is
    // now stored.
    consentManager = new ConsentManager(getActivity(), getActivity(), () -> {
      // PERSONALIZED maps to a checked switch with the personalized summary; any other status maps
      // to unchecked.
      ConsentInformation instance = ConsentInformation.getInstance(getActivity());
      if (instance.getConsentStatus() == ConsentStatus.PERSONALIZED) {
        adConsentPreference.setChecked(true);
        adConsentPreference.setSummary("Show Personalized Ads");
      } else {
        adConsentPreference.setChecked(false);
        adConsentPreference.setSummary("Show Non-Personalized Ads");
      }
    });

    if (consentManager.isEeaUser()) {
      preferenceScreen.addPreference(divider);
      PreferenceCategory preferenceCategory = new PreferenceCategory(getActivity());
      preferenceCategory.setTitle("European Users Consent");
      preferenceCategory.setKey("eu_category");

      adConsentPreference.setTitle("Ad Consent");
      // Sets the initial state with the same mapping as the callback above.
      if (ConsentInformation.getInstance(getActivity()).getConsentStatus() == ConsentStatus.PERSONALIZED) {
        adConsentPreference.setChecked(true);
        adConsentPreference.setSummary("Show Personalized Ads");
      } else {
        adConsentPreference.setChecked(false);
        adConsentPreference.setSummary("Show Non-Personalized Ads");
      }

      preferenceScreen.addPreference(preferenceCategory);
      // A user with the flag set sees an extra note and a switch that is checked and disabled.
      if (adFree) {
        Preference freePreference = new Preference(getActivity());
        freePreference.setTitle("Ad-Free Version Purchased");
        preferenceCategory.addPreference(freePreference);
        adConsentPreference.setChecked(true);
        adConsentPreference.setEnabled(false);
      }
      preferenceCategory.addPreference(adConsentPreference);
      // Returning false stops the switch toggling itself; it only changes when the consent
      // callback reads the new status.
      adConsentPreference.setOnPreferenceChangeListener((preference, newValue) -> {

        if (!adFree) {
          consentManager.showForm();
        } else {
          adConsentPreference.setSummary("Ad-Free Version Purchased");
          adConsentPreference.setChecked(true);
          adConsentPreference.setEnabled(false);
        }

        return false;
      });
    }

    ListPreference displayFlashCard =
        (ListPreference) getPreferenceManager().findPreference("display_flash_card");

    // The summary shows the entry at the stored index; for example, a stored 1 shows the second
    // entry.
    displayFlashCard
        .setSummary(displayFlashCard.getEntries()[Prefs.getFlashCardDisplay(getActivity())]);
    displayFlashCard.setOnPreferenceChangeListener((preference, newValue) -> {
      // newValue arrives as the entry value string, such as "2", and is parsed as an index into
      // the entries, so entry values must run 0, 1, 2 in order.
      displayFlashCard.setSummary(displayFlashCard.getEntries()[Integer.parseInt(newValue
          .toString())]);
      return true;
    });

    ListPreference displayPronoun =
        (ListPreference) getPreferenceManager().findPreference("display_pronoun");
    displayPronoun.setSummary(displayPronoun.getEntries()[Prefs.getPronounDisplay(getActivity())]);
    displayPronoun.setOnPreferenceChangeListener((preference, newValue) -> {
      displayPronoun.setSummary(displayPronoun.getEntries()[Integer.parseInt(newValue.toString())]);
      return true;
    });

    CheckBoxPreference typeToThaiPreference = (CheckBoxPreference) findPreference("type_thai");
    CheckBoxPreference speakThaiPreference = (CheckBoxPreference) findPreference("listening_comprehension");
    CheckBoxPreference assembleThaiPreference = (CheckBoxPreference) findPreference("sentence_builder");
    CheckBoxPreference readEnglishPreference = (CheckBoxPreference) findPreference("read_english");

    // Without the flag these four cannot be clicked, while read English stays selectable.
    typeToThaiPreference.setSelectable(adFree);
    speakThaiPreference.setSelectable(adFree);
    displayPronoun.setSelectable(adFree);
    assembleThaiPreference.setSelectable(adFree);

    // Without the flag the four options show a lock icon and read English is switched on if it was
    // off. With the flag, read English is switched on only when speaking, assembling and read
    // English are all off; type-to-Thai is not part of that check.
    if (!adFree) {
      if (!Prefs.isReadEnglish(getActivity())) {
        readEnglishPreference.setChecked(true);
      }
      speakThaiPreference.setWidgetLayoutResource(R.layout.lock_icon_preference);
      displayPronoun.setWidgetLayoutResource(R.layout.lock_icon_preference);
      typeToThaiPreference.setWidgetLayoutResource(R.layout.lock_icon_preference);
      assembleThaiPreference.setWidgetLayoutResource(R.layout.lock_icon_preference);
    } else if (!speakThaiPreference.isChecked() && !assembleThaiPreference.isChecked()

        && !readEnglishPreference.isChecked()) {
      readEnglishPreference.setChecked(true);
    }

    getPreferenceManager().findPreference("tts_settings")
        .setOnPreferenceClickListener(preference -> {
          // Opens the system TTS settings screen by its action name; NEW_TASK starts it in its own
          // task.
          Intent ttsSettings = new Intent().setAction("com.android.settings.TTS_SETTINGS")
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(ttsSettings);
          return true;
        });

    getPreferenceManager().findPreference("tts_voice_settings")
        .setOnPreferenceClickListener(new TtsVoiceSettingsListener(this));

    // DailyNotificationListener schedules or cancels the reminder when this toggle changes.
    getPreferenceManager().findPreference("daily_notification").setOnPreferenceChangeListener(
        new DailyNotificationListener(this));
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // Key 1 asks the host for the advanced screen, which NestedSettingsFragment maps to its XML.
    if(preference.getKey().equals("advanced_settings")) {
      listener.openNestedSettings(1);
    }
    // Returning false means the click is not marked as handled.
    return false;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ListView listView = view.findViewById(android.R.id.list);
    if (listView != null) {
      listView.setDivider(null);
    }
  }

  /**
   * The host activity implements this to swap in a nested settings screen for an integer key.
   */
  public interface NestedCallback {
    void openNestedSettings(int key);
  }

}
