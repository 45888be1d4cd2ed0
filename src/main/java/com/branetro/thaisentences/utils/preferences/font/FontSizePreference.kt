/*
 * Shows a list preference for text size whose summary names the size from Prefs.getFontSize and
 * whose dialog is a seek bar over the entries with a live preview. The outer class reads an
 * android dialogMessage attribute during construction. The dialog fragment builds its views in
 * code, then updateViews sets the bar's range and position and the preview's size, typeface and
 * text from the stored value and the Thai font setting. Dragging changes only the preview, and on
 * confirm the bar position is stored as the entry index.
 */
package com.branetro.thaisentences.utils.preferences.font

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.ListPreference
import androidx.preference.PreferenceDialogFragmentCompat
import com.branetro.thaisentences.Fonts
import com.branetro.thaisentences.Prefs

class FontSizePreference : ListPreference {
    /**
     * Kept from construction, though getSummary calls the base getContext() instead.
     */
    private var context: Context? = null
    /**
     * Text from the dialogMessage attribute, or null when none is given; splashText shows it and
     * changes while dragging only when it is set.
     */
    private var dialogMessage: String? = null

    override fun getSummary(): CharSequence? {
        // fontSizeNames is read four places past the font-size index. For example, index 2 gives
        // fontSizeNames[6], so the array needs four entries beyond the largest size index.
        return Fonts.fontSizeNames[Prefs.getFontSize(getContext()) + 4]
    }

    class FontSizeDialogFragment: PreferenceDialogFragmentCompat(), SeekBar.OnSeekBarChangeListener {
        private lateinit var seekBar: SeekBar
        private lateinit var valueText: TextView
        private lateinit var splashText: TextView
        private var fontIndex = 0

        companion object {
            fun newInstance(key: String): FontSizeDialogFragment {
                return FontSizeDialogFragment().apply { arguments = bundleOf("key" to key) }
            }
        }

        val fontSizePreference: FontSizePreference
            get() = super.getPreference() as FontSizePreference

        /**
         * A negative index, such as -1 when the stored value matches no entry, gives null, so the
         * preview text is cleared.
         */
        private fun getEntry(index: Int): CharSequence? {
            val entries = fontSizePreference.entries
            return if (index >= 0) entries[index] else null
        }

        /**
         * Runs once, after every view exists. Setting progress here fires onProgressChanged with
         * fromUser false, which that callback ignores.
         */
        private fun updateViews() {
            val preference = fontSizePreference

            // Real value
            val value = if (preference.shouldPersist()) preference.value else null

            // max is the last entry index, so 5 entries give a bar from 0 to 4 and progress maps
            // straight onto entry indices.
            val max = fontSizePreference.entries.size - 1
            // When nothing is persisted, value is null and the index is -1; the SeekBar clamps
            // that progress to 0.
            val index = fontSizePreference.findIndexOfValue(value)
            val valueDescription = getEntry(index)


            seekBar.max = max
            seekBar.progress = index
            splashText.text = Fonts.fontSizeNames[Prefs.getFontSize(context) + 4]
            // The preview size is the font's base size plus one per step, so a base of 18 at index
            // 2 gives 20sp.
            valueText.textSize = (Fonts.fontSizes[fontIndex] + index).toFloat()
            valueText.typeface = Fonts.typefaces[fontIndex]
            valueText.text = valueDescription
        }



        /**
         * Order matters here: fontIndex and all three views must be set before updateViews reads
         * them, and the listener is attached before progress is set.
         */
        override fun onCreateDialogView(context: Context): View {
            val body = LinearLayout(context)
            body.orientation = LinearLayout.VERTICAL
            body.setPadding(6, 6, 6, 6)
            // This setting picks the base size and typeface for every preview in this dialog.
            fontIndex = Prefs.getThaiFont(context)
            splashText = TextView(context);
            splashText.setPadding(67, 20, 30, 20);
            if (fontSizePreference.dialogMessage != null) splashText.text = fontSizePreference.dialogMessage
            body.addView(splashText)

            val valueText = TextView(context)
            valueText.gravity = Gravity.CENTER_HORIZONTAL
            valueText.textSize = 32f
            valueText.setPadding(5, 25, 5, 35)
            // The locals shadow the lateinit fields, so each is assigned to this explicitly before
            // updateViews uses it.
            this.valueText = valueText
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            body.addView(valueText, params)
            val seekBar = SeekBar(context)
            seekBar.setOnSeekBarChangeListener(this)
            this.seekBar = seekBar
            body.addView(seekBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            updateViews()
            return body
        }

        /**
         * A cancel, or a preference that does not persist, discards the drag.
         */
        override fun onDialogClosed(positiveResult: Boolean) {
            if (positiveResult && fontSizePreference.shouldPersist()) {
                // Persist the absolute value
                val value = seekBar.progress
                // progress lies in 0..max, so it indexes entryValues directly; progress 3 stores
                // the fourth entry value.
                fontSizePreference.setValueIndex(value)
            }
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only drags by the user update the preview, which keeps the programmatic set in
            // updateViews from re-entering it.
            if (fromUser) {
                val valueDescription = getEntry(progress)
                if (fontSizePreference.dialogMessage != null) splashText.text = Fonts.fontSizeNames[progress]
                valueText.textSize = (Fonts.fontSizes[fontIndex] + progress).toFloat()
                valueText.typeface = Fonts.typefaces[fontIndex]
                valueText.text = valueDescription
            }
        }

        override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
            // Sets the preference's dialog message to the size name from getSummary; nothing else
            // is added to the builder.
            fontSizePreference.setDialogMessage(fontSizePreference.summary)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }





    /**
     * Each constructor passes the arguments it lacks as null; init reads only context and attrs.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        init(context, attrs, defStyle, defStyleRes)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, null, null)
    }

    constructor(context: Context) : super(context) {
        init(context, null, null, null)
    }


    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?, defStyleRes: Int?) {
        this.context = context
        if (attrs != null) {
            // A resource reference in the android dialogMessage attribute is resolved through
            // getString; otherwise the raw attribute text is used, which is null when the
            // attribute is absent.
            val dialogMessageKey = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "dialogMessage", 0)
            dialogMessage = if (dialogMessageKey == 0) attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage") else context.getString(dialogMessageKey)
        }
    }

}
