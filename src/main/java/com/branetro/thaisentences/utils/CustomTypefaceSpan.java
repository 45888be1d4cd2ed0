/*
 * Span that draws and measures text in a given Typeface and fakes bold and italic where the
 * paint's current typeface lacks them. Both the measure and draw paths apply it, so measured
 * widths match the drawn text.
 */
package com.branetro.thaisentences.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    private static void applyStyle(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int replaceStyle = tf.getStyle();

        // Keeps only the styles the old typeface lacks: an old BOLD (1) with a new BOLD_ITALIC (3)
        // gives 3 & ~1 = 2, so only the italic skew is faked.
        int oldStyleInverse = ~oldStyle;
        replaceStyle &= oldStyleInverse;

        if ((replaceStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((replaceStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyStyle(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface);
    }
}
