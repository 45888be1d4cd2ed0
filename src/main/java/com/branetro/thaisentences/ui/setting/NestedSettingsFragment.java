/*
 * Shows a nested settings screen chosen by an integer key in its arguments, and offers a reset of
 * study progress for the "en-th" collection. A click on the reset preference checks the progress
 * count and asks the user to type a confirmation word. It then shows a progress dialog and hands
 * the fragment and collection to ResetProgressTask, which works through this fragment's injected
 * DAO and dialog manager.
 */
package com.branetro.thaisentences.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.ListView;

import com.branetro.thaisentences.Application;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.utils.SnackbarHelper;
import com.branetro.thaisentences.utils.contact.DialogHelper;

import javax.inject.Inject;

import app.dialog.ProgressDialogManager;

public class NestedSettingsFragment extends PreferenceFragmentCompat {

  @Inject
  ProgressDialogManager progressHelper;

  @Inject
  SentenceDao sentenceDao;

  /**
   * addNestedPreferences reads this key back; 1 is the only value that loads a screen.
   */
  public static NestedSettingsFragment newInstance(int key) {
    NestedSettingsFragment fragment = new NestedSettingsFragment();

    Bundle args = new Bundle();
    args.putInt("NESTED_KEY",key);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to happen first, because the click listener below uses sentenceDao.
    Application.appComponent.inject(this);

    // PreferenceFragmentCompat runs onCreatePreferences inside super.onCreate, so the preferences
    // are already loaded here.
    Preference prefs = findPreference("reset_progress");
    prefs.setOnPreferenceClickListener(preference -> {
      SentenceCollection collection = sentenceDao.getCollection("en-th");
      int totalSentence = collection.getProgressCount();
      // With nothing to reset, returning false marks the click as not handled and no dialog opens.
      if(totalSentence == 0) {
        SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), "No sentences to reset");
        return false;
      }

      DialogHelper.showInputDialog(getActivity(), getString(R.string.reset_progress_vocab_warning),getString(R.string.reset_progress_message, totalSentence), (dialog, which, resetText) -> {
        if(which == DialogInterface.BUTTON_POSITIVE) {
          // Only the word "reset" in any letter case, such as "RESET", starts the reset; any other
          // text only shows a snackbar.
          if("reset".equalsIgnoreCase(resetText)) {
            progressHelper.show(getActivity());
            progressHelper.setMessage(String.format("Resetting progress"));
            new ResetProgressTask(this,collection).execute();
          } else {
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), "Progress not reset");
          }
        }
      });

      return true;
    });
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addNestedPreferences();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    ListView listView = view.findViewById(android.R.id.list);
    if (listView != null) {
      listView.setDivider(null);
    }
  }

  private void addNestedPreferences() {
    // Keys other than 1 add no preferences.
    switch(getArguments().getInt("NESTED_KEY")) {
      case 1:
        addPreferencesFromResource(R.xml.advanced_preferences);
        break;
    }
  }

}
