/*
 * Settings screen that hosts SettingsFragment in R.id.content and swaps in NestedSettingsFragment
 * when the fragment asks for an advanced section. Nested screens go on the back stack, so back
 * pops them one at a time and finishes the activity only when none remain. The sentence-quiz
 * preference is saved on creation, and showRefreshedUi recreates the activity when the current
 * value differs from it.
 */
package com.branetro.thaisentences.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.ActivitySettingsBinding
import app.ui.settings.SettingsFragment
import com.branetro.thaisentences.Prefs
import com.branetro.thaisentences.R

class SettingsActivity : BaseActivity(), SettingsFragment.Callback {
    private lateinit var binding: ActivitySettingsBinding
    var savedSetting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivitySettingsBinding>(this, R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true) //enable up navigation
        // Snapshot taken at creation; showRefreshedUi compares against it to decide whether the
        // screen must be rebuilt.
        savedSetting =  Prefs.isSentenceQuiz(this)

        title = getString(R.string.settings)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, SettingsFragment())
            .commit()




        // The back stack count is 0 on the top-level screen, so back closes the activity there;
        // otherwise it returns from a nested screen to the previous one.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (supportFragmentManager.backStackEntryCount == 0) {
                        finish()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow finishes the activity even from a nested screen, unlike the
            // back button, which pops nested screens first.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showRefreshedUi() {
        super.showRefreshedUi()
        if (savedSetting != Prefs.isSentenceQuiz(this)) {
            Log.d(TAG, "showRefreshedUi() !isEqual ")
            // recreate() runs onCreate again, which saves a fresh value, so the next comparison
            // matches and no second rebuild follows.
            recreate()
        } else {
            Log.d(TAG, "showRefreshedUi() isEqual not settings adapter")
        }
    }

    override fun onAdvancedSettingsRequested(key: Int) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, NestedSettingsFragment.newInstance(key), "TAG_NESTED")
            .addToBackStack("TAG_NESTED")
            .commit()
    }

    companion object {
        private val TAG = SettingsActivity::class.java.simpleName
    }
}
