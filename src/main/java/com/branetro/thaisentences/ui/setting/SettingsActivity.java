/*
 * Hosts the settings screens in one content frame. It shows the top-level SettingsFragment at
 * start and pushes a nested fragment onto the back stack when SettingsFragment asks through
 * NestedCallback. Back and toolbar presses pop that stack before leaving the activity. One
 * preference value is recorded at creation, so a later UI refresh can rebuild the whole screen
 * when that value changes.
 */
package com.branetro.thaisentences.ui.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.binding.FrameBinding;
import com.branetro.thaisentences.ui.annotation.BaseActivity;

public class SettingsActivity extends BaseActivity implements SettingsFragment.NestedCallback {

  private static final String TAG = "SettingsActivity";
  /**
   * SettingsFragment reads this in its onCreate to decide which options are locked.
   */
  public boolean adFree;
  FrameBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
    setSupportActionBar(findViewById(R.id.toolbar1));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Kept so that showRefreshedUi can tell whether this value changed after the screen was
    // built.
    adFree = Prefs.isSentenceQuiz(this);

    setTitle(getString(R.string.settings));

    // Replace removes any fragment already in the frame, so only one settings fragment is shown.
    getFragmentManager().beginTransaction()
        .replace(R.id.content, new SettingsFragment())
        .commit();
  }

  @Override
  public void openNestedSettings(int key) {
    // Because the transaction goes on the back stack, a back press pops it and brings the
    // top-level settings back.
    getFragmentManager().beginTransaction()
        .replace(R.id.content, NestedSettingsFragment.newInstance(key), "TAG_NESTED")
        .addToBackStack("TAG_NESTED")
        .commit();
  }

  @Override
  public void onBackPressed() {
    // if the backstack is empty, do a regular back press.
    if (getFragmentManager().getBackStackEntryCount() == 0) {
      super.onBackPressed();
    } else {
      getFragmentManager().popBackStack();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the toolbar's up arrow, acts as a back press.
    onBackPressed();
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    removeListDividers();
  }

  @Override
  public void showRefreshedUi() {
    super.showRefreshedUi();

    // Example: if the value was false at creation and is true now, the activity is recreated, so
    // SettingsFragment is rebuilt with the new value.
    boolean isEqual = adFree == Prefs.isSentenceQuiz(this);

    if (!isEqual) {
      Log.d(TAG, "showRefreshedUi() !isEqual ");
      recreate();
    } else {
      Log.d(TAG, "showRefreshedUi() isEqual not settings adapter");
    }

  }

  public void removeListDividers() {
    // Looks inside the content frame for the list view that the preference fragment creates and
    // clears its divider.
    ListView listView =
        findViewById(android.R.id.content).findViewById(android.R.id.list);
    listView.setDivider(null);
  }
}
