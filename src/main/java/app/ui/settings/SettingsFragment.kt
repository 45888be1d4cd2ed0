/*
 * Builds a settings screen from an XML preference resource and wires its listeners. List summaries
 * follow the chosen entry, and exercise options are locked and restyled unless the host activity
 * reports advanced settings. Two entries open text-to-speech screens, with a Play Store dialog as
 * fallback. Toggling the daily notification schedules or cancels an alarm through AlarmNotifier;
 * on Android 13 and up it asks for the notification permission first and finishes in the
 * permission result callback. The host must implement Callback, checked in onAttach, and must be a
 * SettingsActivity, since setupPreferences casts activity to it.
 */
package app.ui.settings

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.alarm.AlarmNotifier
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.branetro.thaisentences.Prefs
import com.branetro.thaisentences.R
import com.branetro.thaisentences.tasks.AlarmReceiver
import com.branetro.thaisentences.ui.setting.SettingsActivity
import com.branetro.thaisentences.utils.preferences.TimePreference
import com.branetro.thaisentences.utils.preferences.font.FontPreference
import com.branetro.thaisentences.utils.preferences.font.FontSizePreference

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    /**
     * Implemented by the host context; onPreferenceClick calls it with level 1 when the
     * advanced_settings entry is tapped.
     */
    interface Callback {
        fun onAdvancedSettingsRequested(levelNeeded: Int)
    }

    /**
     * Set in onAttach from the host context, so it is null only before the fragment is attached.
     */
    private var callback: Callback? = null
    /**
     * Copied from the host activity's savedSetting in setupPreferences; when false, the exercise
     * and pronoun options are disabled and given the preference_fake_out layout.
     */
    private var advancedEnabled = false
    /**
     * Activity result launchers have to be registered while the fragment is being initialized,
     * which is why this is a field initializer; the outcome goes to
     * onNotificationPermissionResult.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onNotificationPermissionResult(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * PreferenceFragmentCompat calls this during onCreate; both arguments are ignored, so the
     * whole screen comes from R.xml.pref.
     */
    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        setupPreferences()
    }

    /**
     * Loads the preferences, enables or disables them and hooks up their listeners.
     */
    private fun setupPreferences() {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.pref)
        // Throws ClassCastException if the host activity is not a SettingsActivity.
        advancedEnabled = (activity as SettingsActivity).savedSetting
        val advancedSettings = findPreference<Preference>("advanced_settings")
        val flashCard = preferenceScreen.findPreference<ListPreference>("display_flash_card")
        val doDailyAlert = preferenceScreen.findPreference<Preference>("daily_notification")

        if (advancedSettings != null) {
            advancedSettings.onPreferenceClickListener = this
        }

        // The stored display value is used directly as an index into entries, so it must lie
        // between 0 and entries.size - 1; for example, a stored 1 shows the second entry's label.
        if (flashCard != null) {
            // Set the summary to reflect the new value.
            flashCard.summary = flashCard.entries[Prefs.getFlashCardDisplay(activity)]
            // This listener runs before the new value is stored, so the summary is taken from the
            // change argument, not from Prefs.
            flashCard.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, o ->
                    onDisplayFlashCardChanged(flashCard, preference, o)
                }
        }

        val displayPronounPref = preferenceScreen.findPreference<ListPreference>("display_pronoun")
        if (displayPronounPref != null) {
            // Same index mapping as the flash card list: the stored pronoun value picks the entry
            // label shown as summary.
            displayPronounPref.summary = displayPronounPref.entries[Prefs.getPronounDisplay(activity)]
            displayPronounPref.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, o ->
                    onDisplayPronounChanged(displayPronounPref, preference, o)
                }
        }

        val enableTypeThai = findPreference<CheckBoxPreference>("type_thai")
        val enableListeningComprehension =
            findPreference<CheckBoxPreference>("listening_comprehension")
        val enableSentenceBuilder = findPreference<CheckBoxPreference>("sentence_builder")
        val enableReadEnglish = findPreference<CheckBoxPreference>("read_english")

        // On basic settings type_thai, listening_comprehension, the pronoun list and
        // sentence_builder are greyed out, while read_english keeps the enabled state from the
        // XML.
        if (enableTypeThai != null) {
            enableTypeThai.isEnabled = advancedEnabled
        }
        if (enableListeningComprehension != null) {
            enableListeningComprehension.isEnabled = advancedEnabled
        }
        if (displayPronounPref != null) {
            displayPronounPref.isEnabled = advancedEnabled
        }
        if (enableSentenceBuilder != null) {
            enableSentenceBuilder.isEnabled = advancedEnabled
        }
        // If none of these exercises is checked, turn Read English on.
        if (!enableListeningComprehension!!.isChecked
            && !enableSentenceBuilder!!.isChecked && !enableReadEnglish!!.isChecked
        ) {
            // Reached when listening, builder and read-English are all unchecked, so read_english
            // ends up as the one checked exercise; type_thai is not counted in this check.
            enableReadEnglish.isChecked = true
        }

        // On basic settings, switch Read English on and swap the advanced options' layout
        if (!advancedEnabled) {
            // With advanced settings off, read_english, the exercise that stays enabled here, is
            // forced on as well if Prefs reports it off.
            if (!Prefs.isReadEnglish(activity)
                && enableReadEnglish != null
            ) {
                enableReadEnglish.isChecked = true
            }
            // Layouts are swapped here, before the preferences are bound to views;
            // listening_comprehension needs no null check because the !! in the condition above
            // already required it.
            enableListeningComprehension.setLayoutResource(R.layout.preference_fake_out)
            if (displayPronounPref != null) {
                displayPronounPref.layoutResource = R.layout.preference_fake_out
            }
            if (enableTypeThai != null) {
                enableTypeThai.setLayoutResource(R.layout.preference_fake_out)
            }
            if (enableSentenceBuilder != null) {
                enableSentenceBuilder.layoutResource = R.layout.preference_fake_out
            }
        }

        val ttsSettings = preferenceScreen.findPreference<Preference>("tts_settings")
        // Both text-to-speech handlers always return true, so the click counts as handled.
        ttsSettings!!.setOnPreferenceClickListener { preference: Preference? ->
            openTtsSettings(
                preference,
            )
        }

        val ttsVoiceSettings = preferenceScreen.findPreference<Preference>("tts_voice_settings")
        ttsVoiceSettings!!.setOnPreferenceClickListener { preference: Preference? ->
            openVoiceDataInstall(
                preference,
            )
        }

        // The change listener runs before the new value is stored, which
        // onDailyNotificationChanged relies on to tell turning on from turning off.
        if (doDailyAlert != null) {
            doDailyAlert.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    onDailyNotificationChanged(preference, newValue)
                }
        }
    }

    /**
     * Starts the system text-to-speech settings by action string; if startActivity throws, for
     * example when no activity handles that action, the Play Store dialog is shown instead.
     */
    private fun openTtsSettings(preference: Preference?): Boolean {
        try {
            val intent = Intent()
                .setAction("com.android.settings.TTS_SETTINGS")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            showPlayStoreDialog()
        }
        return true
    }

    /**
     * Tries the voice data install screen of the Google TTS package under one class name, then
     * under a second one, and falls back to the Play Store dialog only when both launches throw.
     */
    private fun openVoiceDataInstall(preference: Preference?): Boolean {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.google.android.tts",
                    "com.google.android.tts.local.voicepack.ui.VoiceDataInstallActivity",
                ),
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.google.android.tts",
                        "com.google.android.apps.speech.tts.googletts.local.voicepack.ui.VoiceDataInstallActivity",
                    ),
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e2: Exception) {
                showPlayStoreDialog()
            }
        }
        return true
    }

    /**
     * Shows nothing when the fragment is detached, since activity is then null.
     */
    private fun showPlayStoreDialog() {
        val context = activity
        val alertDialog = if (context != null) {
            AlertDialog.Builder(context).apply {
                setMessage(R.string.dialog_ask_open_google_tts_title)
                // Inside apply, this is the AlertDialog.Builder, handed on so openPlayStore can
                // use its context for the toast.
                setPositiveButton(R.string.dialog_ask_open_google_tts_download) { di, i ->
                    openPlayStore(this, di, i)
                }
                setNegativeButton(R.string.cancel) { di, i ->
                    doNothing(
                        di,
                        i,
                    )
                }
            }.create()
        } else {
            null
        }

        alertDialog?.show()
    }

    /**
     * Tries the market: scheme first, which needs a store app, then the web URL for a browser; a
     * toast reports the case where neither can be opened.
     */
    private fun openPlayStore(builder: AlertDialog.Builder, di: DialogInterface, i: Int) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.tts"),
                ),
            )
        } catch (ex: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"),
                    ),
                )
            } catch (anotherEx: ActivityNotFoundException) {
                Toast.makeText(builder.context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Because the stored value is still the old one, true means the switch is being turned off, so
     * the alarm is cancelled, and false means it is being turned on.
     */
    private fun onDailyNotificationChanged(pref: Preference, newValue: Any?): Boolean {
        // The stored value is still the one from before this change
        if (Prefs.isDailyNotification(activity)) {
            AlarmNotifier.cancelAlarm(activity, AlarmReceiver::class.java)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, posting notifications needs POST_NOTIFICATIONS granted at run time.
            // Without it, the alarm is cancelled and the permission is requested, and scheduling
            // waits for onNotificationPermissionResult.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                AlarmNotifier.scheduleDaily(
                    activity,
                    AlarmReceiver::class.java,
                    Prefs.getDailyNotificationTime(activity),
                )
            } else {
                AlarmNotifier.cancelAlarm(activity, AlarmReceiver::class.java)
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // Below Android 13 there is no runtime notification permission, so the alarm is
            // scheduled at once.
            AlarmNotifier.scheduleDaily(
                activity,
                AlarmReceiver::class.java,
                Prefs.getDailyNotificationTime(activity),
            )
        }
        // Returning true lets the new value be stored even while a permission request is pending;
        // onNotificationPermissionResult later sets the switch to the outcome.
        return true
    }

    private fun onNotificationPermissionResult(granted: Boolean) {
        // The alarm is scheduled only when permission was granted, as the switch shows.
        if (granted) {
            AlarmNotifier.scheduleDaily(activity, AlarmReceiver::class.java, Prefs.getDailyNotificationTime(activity))
        }
        // A denial with no rationale to show, for example after the user chose not to be asked
        // again, means the system prompt will not appear again, so the app's system settings page
        // is offered instead.
        if (!granted && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Enable notifications in your phone's settings?")
                .setMessage("It looks like you have disabled notifications in your phone settings.\n\nGo to your phone settings now?")
                .setPositiveButton("Yes") { di, i ->
                    openAppNotificationSettings(
                        di,
                        i,
                    )
                }
                .setNegativeButton("No thanks") { di, i ->
                    disableDailyNotifications(di, i)
                }
                .show()
        }
        // Setting isChecked from code stores the value without calling the change listener, so a
        // denial unchecks the switch without re-entering onDailyNotificationChanged.
        val switch = findPreference<SwitchPreferenceCompat>("daily_notification")
        if (switch != null) {
            switch.isChecked = granted
        }
    }

    /**
     * Opens this app's details page in system settings, identified by a package: URI built from
     * the app's own package name.
     */
    private fun openAppNotificationSettings(di: DialogInterface, i: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * The switch was already unchecked by onNotificationPermissionResult, so this only dismisses
     * the dialog and writes false through Prefs.
     */
    private fun disableDailyNotifications(di: DialogInterface, i: Int) {
        di.dismiss()
        Prefs.setDailyNotification(context, false)
    }

    /**
     * Returning false leaves the click to the preference's default handling after the callback has
     * run.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (preference.key == "advanced_settings") {
            callback!!.onAdvancedSettingsRequested(1)
        }
        return false
    }

    /**
     * Font, font size and time preferences get their own dialog fragments, and any other type goes
     * to the base class. The target fragment and the tag match what PreferenceFragmentCompat uses
     * for its own preference dialogs.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        val dialogFragment: PreferenceDialogFragmentCompat? = when (preference) {
            is FontPreference -> FontPreference.FontDialogFragment.newInstance(preference.getKey())
            is FontSizePreference -> FontSizePreference.FontSizeDialogFragment.newInstance(
                preference.getKey(),
            )
            is TimePreference -> TimePreference.TimePreferenceDialog.newInstance(preference.key)
            else -> null
        }

        dialogFragment?.apply {
            setTargetFragment(this@SettingsFragment, 0)
            show(this@SettingsFragment.parentFragmentManager, "androidx.preference.PreferenceFragment.DIALOG")
        } ?: super.onDisplayPreferenceDialog(preference)
    }

    /**
     * Fails at attach time if the host context does not implement Callback, which
     * onPreferenceClick relies on later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as Callback
        } catch (e: ClassCastException) {
            throw ClassCastException("Owner must implement Callback interface")
        }
    }

    /** What happens when user hits cancel button in dialog prompt  */
    private fun doNothing(di: DialogInterface, i: Int) {}

    /**
     * The new value arrives as the entry value string, for example "2", and is parsed as an index
     * into entries. The XML entry values must therefore be 0, 1, 2 and so on; a non-numeric value
     * throws NumberFormatException.
     */
    private fun onDisplayFlashCardChanged(
        pref: ListPreference,
        preference: Preference?,
        objValue: Any,
    ): Boolean {
        // Set the summary to reflect the new value
        pref.summary = pref.entries[objValue.toString().toInt()]
        return true
    }

    /**
     * Same string-to-index mapping as onDisplayFlashCardChanged, applied to the pronoun list's
     * summary.
     */
    private fun onDisplayPronounChanged(
        pref: ListPreference,
        preference: Preference?,
        objValue: Any,
    ): Boolean {
        // Set the summary to reflect the new value
        pref.summary = pref.entries[objValue.toString().toInt()]
        return true
    }

    companion object
}
