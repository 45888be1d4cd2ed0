/*
 * Lists font names in a single-choice list, each row drawn in the typeface at the same index of
 * Fonts.typefaces, so the names array and that table must line up position by position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branetro.thaisentences.Fonts;

/**
 * The font choices of FontPreference: each name in its own typeface. Without premium, the fonts
 * from Fonts.FREE_FONT_COUNT on are shown faded.
 */
public class FontAdapter extends ArrayAdapter<String> {
    private final boolean premium;

    public FontAdapter(Context context, String[] fontNames, boolean premium) {
        super(context, android.R.layout.simple_list_item_single_choice, fontNames);
        this.premium = premium;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(Fonts.typefaces[position]);
        // Without premium, a row fades to half opacity once its position reaches FREE_FONT_COUNT:
        // with a count of 3, position 3 fades and position 2 stays opaque.
        view.setAlpha(premium || position < Fonts.FREE_FONT_COUNT ? 1f : 0.5f);
        return view;
    }
}
