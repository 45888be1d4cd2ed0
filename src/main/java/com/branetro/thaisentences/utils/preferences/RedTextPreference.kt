/*
 * Preference whose row shows only its summary, coloured red_cell: each bind hides the title view
 * and recolours the summary. The constructors assert a non-null context and pass their arguments
 * to Preference unchanged.
 */
package com.branetro.thaisentences.utils.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.branetro.thaisentences.R

class RedTextPreference : Preference {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // These casts throw if the bound layout has no TextView with these ids.
        val title = holder.findViewById(android.R.id.title) as TextView
        title.visibility = View.GONE
        val summary = holder.findViewById(android.R.id.summary) as TextView
        summary.setTextColor(ContextCompat.getColor(context, R.color.red_cell))
    }
}
