/*
 * Shows a list preference whose row previews sample text in the chosen font and whose dialog lists
 * the fonts, sending fonts at or past Fonts.FREE_FONT_COUNT to a premium screen for users who are
 * not premium. The dialog fragment reads the stored index string and keeps its pick in
 * selectedIndex and the companion's shared index. It asks the row to rebind and writes the index
 * back as a string when the dialog closes. Each rebind reparses the stored value and overwrites
 * the shared index.
 */
package com.branetro.thaisentences.utils.preferences.font

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceViewHolder
import com.branetro.thaisentences.R
import com.branetro.thaisentences.ui.premium.PremiumActivity
import adapter.FontAdapter
import com.branetro.thaisentences.Fonts
import com.branetro.thaisentences.Prefs
import com.branetro.thaisentences.utils.IntParser
import org.koin.core.component.KoinComponent

/**
 * Stores the chosen font as the string form of its index into Fonts.typefaces. The row
 * previews sample text in that font.
 */
class FontPreference : ListPreference, KoinComponent {


    /**
     * Every constructor calls setDefaultLayout, so the row uses the layout holding fontView
     * however the preference is inflated.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        setDefaultLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setDefaultLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setDefaultLayout()
    }

    constructor(context: Context) : super(context) {
        setDefaultLayout()
    }

    /**
     * Runs on each notifyChanged. A null value leaves both the row and the shared index untouched;
     * otherwise the value is parsed with 0 as the default and written to the shared index before
     * it is used.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The cast throws if the layout has no fontView TextView, which is why setDefaultLayout
        // runs in every constructor.
        val textView = holder.findViewById(R.id.fontView) as TextView
        val selectedFont = value
        if (selectedFont != null) {
            selectedFontIndex = IntParser.parseIntOrDefault(selectedFont, 0)
            textView.typeface = Fonts.typefaces[selectedFontIndex]
            textView.text = Fonts.sampleText
            // One index picks both the typeface and the size, so typefaces and fontSizes must
            // both cover every stored index.
            textView.textSize = (Fonts.fontSizeBaseOffset + Fonts.fontSizes[selectedFontIndex]).toFloat()
        }
    }

    private fun setDefaultLayout() {
        //This is the default xml to define the layout of this list item
        layoutResource = R.layout.item_font_preses
    }

    /**
     * Dialog fragment showing the font list; selectedIndex holds the pick between clicks and
     * across recreation.
     */
    class FontDialogFragment : PreferenceDialogFragmentCompat() {
        private var selectedIndex = 0

        companion object {

            /**
             * The argument name must be "key", the name the base PreferenceDialogFragmentCompat
             * reads to find its preference.
             */
            fun newInstance(key: String): FontDialogFragment {
                val fragment = FontDialogFragment()
                val bundle = Bundle(1)
                bundle.putString("key", key)
                fragment.arguments = bundle
                return fragment
            }
        }

        /**
         * positiveResult is ignored because the positive button is removed, so any close writes
         * selectedIndex back. For example, picking row 2 stores "2". A negative index is never
         * written, and the change listener can veto the write.
         */
        override fun onDialogClosed(positiveResult: Boolean) {
            val preference: FontPreference = getFontPreference()
            val value = selectedIndex
            if (value >= 0) {
                val stringValue = value.toString()
                if (preference.callChangeListener(stringValue)) preference.value = stringValue
            }
        }

        /**
         * Reparses the stored value with 0 as the default, so the list opens with the persisted
         * font checked and the shared index matching it.
         */
        override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
            super.onPrepareDialogBuilder(builder)
            val preference: FontPreference = getFontPreference()
            val selectedFont = preference.value
            selectedIndex = IntParser.parseIntOrDefault(selectedFont, 0)
            val isPremium: Boolean = Prefs.isSentenceQuiz(context)
            setSelectedFont(selectedIndex)
            // Every item click dismisses the dialog. A locked pick opens the premium screen and
            // leaves selectedIndex as it was, so onDialogClosed writes the old index back.
            builder.setSingleChoiceItems(FontAdapter(requireContext(), Fonts.fontNames, isPremium), selectedIndex) { dialog: DialogInterface, which: Int ->
                val isNewSelection = selectedIndex != which
                if (isNewSelection) {
                    // Fonts past the free ones need premium
                    if (which >= Fonts.FREE_FONT_COUNT && isPremium.not()) {
                        startPremiumActivity()
                    } else {
                        selectedIndex = which
                        setSelectedFont(which)
                        // The row rebinds here but still reads the old stored value until
                        // onDialogClosed writes the new one.
                        getFontPreference().notifyChanged()
                    }
                }
                dialog.dismiss()
            }
            // With no positive button, a row click is the only way to choose.
            builder.setPositiveButton(null, null)
        }

        /**
         * Restores the index saved by onSaveInstanceState, or else looks up the stored value among
         * the entry values, which gives -1 when it is not there.
         */
        override fun onCreate(icicle: Bundle?) {
            super.onCreate(icicle)
            selectedIndex = if (icicle != null) {
                icicle.getInt("selected_index")
            } else {
                val preference: FontPreference = getFontPreference()
                preference.findIndexOfValue(preference.value)
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("selected_index", selectedIndex)
        }

        private fun startPremiumActivity() {
            val intent = Intent(context, PremiumActivity::class.java)
            requireContext().startActivity(intent)
        }

        /**
         * Throws ClassCastException if the fragment is attached to any other preference type.
         */
        fun getFontPreference(): FontPreference {
            return super.getPreference() as FontPreference
        }
    }

    companion object {
        // Index of the selected font, shared by the preference row and its dialog
        private var selectedFontIndex = 0

        fun getSelectedFont(): Int {
            return selectedFontIndex
        }

        fun setSelectedFont(selectedFont: Int) {
            selectedFontIndex = selectedFont
        }
    }

}
