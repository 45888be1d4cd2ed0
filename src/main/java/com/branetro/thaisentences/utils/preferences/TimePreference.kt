/*
 * Dialog preference for the daily reminder time: its summary formats the stored time, and its
 * nested dialog fragment lets the user pick an hour and minute. On save, the dialog builds a
 * timestamp from the opening moment with the picked hour and minute. It persists the timestamp if
 * the change listener accepts, reschedules the daily alarm and shows a toast. onCreateDialogView
 * creates the picker and calendar, so it must run before onBindDialogView reads them.
 */
package com.branetro.thaisentences.utils.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.preference.DialogPreference
import androidx.preference.PreferenceDialogFragmentCompat
import app.alarm.AlarmNotifier
import com.branetro.thaisentences.Prefs
import com.branetro.thaisentences.R
import com.branetro.thaisentences.tasks.AlarmReceiver
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

@SuppressLint("RestrictedApi")
class TimePreference @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                       defStyleAttr: Int = R.attr.dialogPreferenceStyle
                    ) : DialogPreference(context!!, attrs, defStyleAttr) {
    init {
        setPositiveButtonText(R.string.save_changes)
        setNegativeButtonText(R.string.cancel)
    }
    /**
     * The summary comes from the reminder time in Prefs, shown in the device's 12- or 24-hour
     * format.
     */
    override fun getSummary(): CharSequence = DateFormat.getTimeFormat(context).format(Date(Prefs.getDailyNotificationTime(context)))
    class TimePreferenceDialog : PreferenceDialogFragmentCompat() {
        private lateinit var picker: TimePicker
        private lateinit var calendar: Calendar

        override fun onBindDialogView(view: View) {
            super.onBindDialogView(view)
            // TimePicker.hour and minute exist from API 23 (M); older devices use the deprecated
            // currentHour and currentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The picker starts at the clock time when the dialog opened, because calendar was
                // created as "now" rather than from the stored reminder.
                picker.hour = calendar.get(Calendar.HOUR_OF_DAY)
                picker.minute = calendar.get(Calendar.MINUTE)
            } else {
                picker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                picker.currentMinute = calendar.get(Calendar.MINUTE)
            }
        }

        override fun onCreateDialogView(context: Context): View {
            calendar = GregorianCalendar()
            picker = TimePicker(context)
            return picker
        }

        override fun onDialogClosed(positiveResult: Boolean) {
            if (positiveResult) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only hour and minute change; date, seconds and milliseconds stay as they
                    // were when the dialog opened. For example, opening at 09:15:42 and choosing
                    // 20:30 gives today at 20:30:42.
                    calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
                    calendar.set(Calendar.MINUTE, picker.minute)
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, picker.currentHour)
                    calendar.set(Calendar.MINUTE, picker.currentMinute)
                }
                getTimePreference().summary = getTimePreference().summary
                if (getTimePreference().callChangeListener(calendar.timeInMillis)) {
                    getTimePreference().persistLong(calendar.timeInMillis)
                    getTimePreference().notifyChanged()
                }
                // Runs whether or not the listener accepted. The time is read from Prefs, not
                // from calendar.
                AlarmNotifier.scheduleDaily(context,
                    AlarmReceiver::class.java, Prefs.getDailyNotificationTime(context)
                )

                val calTime = DateFormat.getTimeFormat(context).format(Date(calendar.timeInMillis))
                Toast.makeText(context, "Reminder set for " + calTime, Toast.LENGTH_LONG).show()

            }
        }

        fun getTimePreference(): TimePreference {
            // Casts the fragment's bound preference and throws ClassCastException if the dialog is
            // attached to another preference type.
            return preference as TimePreference
        }

        companion object {
            fun newInstance(key: String): TimePreferenceDialog {
                val dialog = TimePreferenceDialog()
                // PreferenceDialogFragmentCompat uses the ARG_KEY argument to look up its
                // preference in the target fragment, so that fragment's screen must contain this
                // key.
                dialog.arguments = bundleOf(ARG_KEY to key)
                return dialog
            }
        }



    }
}
