/*
 * setPercent stores the value and invalidates. onDraw then recomputes the stroke width and bounds
 * from the current size on every pass, so a size change needs no extra handling. One Paint and one
 * RectF are reused by every draw, so drawing allocates nothing.
 */
package com.branetro.thaisentences.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The statistics screen's streak ring: a grey ring with a coloured arc for the percentage, from
 * the top clockwise.
 */
public class ColorfulRingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float percent;

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, e.g. 20 px for a 200×300 view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the whole stroke inside the view. On a non-square
        // view the ring is an oval.
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x00, 0xC8, 0x53));
        // At 3.6 degrees per percent, 25 gives a 90° arc. -90 puts the start at the top, and a
        // positive sweep runs clockwise.
        canvas.drawArc(ring, -90, percent * 3.6f, false, paint);
    }
}
