/*
 * Draws an axis onto a Canvas by overriding methods of j_2: labels in i() through d(), the axis
 * line in j(), a single vertical line in e(), and limit lines with optional text in l(). The x
 * positions of labels come from g(), which fills the even slots of the inherited array l and
 * passes it to c.e. The Path and float-array fields are reused across calls and reset before each
 * use.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

import chart.render.j_2;

public class AxisLabelRenderer extends j_2 {

    protected Path mGridPath = new Path();
    protected Path mLimitPath = new Path();

    protected float[] mLimitCoords = new float[4];

    public AxisLabelRenderer(n1.i_2 viewPortHandler, e1.i_2 axis,
                             n1.f_2 trans) {
        super(viewPortHandler, axis, trans);

        g.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void a(float min, float max, boolean inverted) {

        // calculate the visible axis range (depending on
        // zoom / contentrect bounds)
        if (a_5.g() > 10 && !a_5.v()) {

            // Only when a_5.g() exceeds 10 and a_5.v() is false are min and max replaced by the g
            // fields of the c.b results at a_5.h() and a_5.i(); otherwise the caller's values
            // reach b() unchanged.
            n1.c_2 p1 = c.b(a_5.h(), a_5.j());
            n1.c_2 p2 = c.b(a_5.i(), a_5.j());

            // Example: p1.g = 0 and p2.g = 50 give min 0 and max 50; with inverted true they give
            // min 50 and max 0.
            if (!inverted) {
                min = (float) p1.g;
                max = (float) p2.g;
            } else {
                min = (float) p2.g;
                max = (float) p1.g;
            }

            n1.c_2.c(p1);
            n1.c_2.c(p2);
        }

        b(min, max);
    }

    @Override
    protected void d(Canvas c, float y, float[] anchor, float offset) {

        e.setTypeface(h.c());
        e.setTextSize(h.b());
        e.setColor(h.a());

        float[] positions = anchor;

        // Index 0 is drawn only when h.S() is true, and the last index h.n - 1 only when h.T() is
        // true; with h.n = 5 and both false, indexes 1 to 3 are drawn.
        int start = h.S() ? 0 : 1;
        int end = h.T() ? h.n : h.n - 1;

        for (int i = start; i < end; i++) {
            // positions holds pairs as built by g(), so label i takes its x from slot i * 2.
            c.drawText(h.l(i), positions[i * 2], y - offset, e);
        }
    }

    @Override
    protected void e(Canvas c) {

        int clipRestoreCount = c.save();


        // The clip is widened horizontally by h.R(), the same value used as stroke width below, so
        // the stroke is not cut off at the sides.
        n.set(a_5.o());
        n.inset(-h.R(), 0.f);
        c.clipRect(n);

        // The Canvas parameter c shadows the field c, so the field is reached as this.c.
        final n1.c_2 position = this.c.a(0.f, 0.f);

        i.setColor(h.Q());
        i.setStrokeWidth(h.R());

        Path gridLinePath = mGridPath;
        gridLinePath.reset();


        gridLinePath.moveTo((float) position.g - 1, a_5.j());
        gridLinePath.lineTo((float) position.g - 1, a_5.f());

        c.drawPath(gridLinePath, i);

        c.restoreToCount(clipRestoreCount);
    }



    @Override
    public RectF f() {
        // The same RectF k is returned on every call, so a caller holding it sees its contents
        // change on the next call.
        k.set(a_5.o());
        k.inset(-b.p(), 0.f);
        return k;
    }

    @Override
    protected float[] g() {
        // The array l is reallocated only when its length differs from h.n * 2; otherwise only the
        // even slots are rewritten and the odd slots keep earlier values.
        if (l.length != h.n * 2)
            l = new float[h.n * 2];

        float[] positions = l;

        // Example: h.n = 3 gives six slots, with h.l[0], h.l[1] and h.l[2] placed at slots 0, 2
        // and 4.
        for (int i = 0; i < positions.length; i += 2)
            positions[i] = h.l[i / 2];

        // c.e receives the array itself and the same array is returned, so whatever c.e writes
        // into it is what callers read.
        c.e(positions);
        return positions;
    }

    @Override
    protected Path h(Path linePath, int i, float[] positions) {
        // The path is not reset here, so segments from repeated calls build up in linePath.
        linePath.moveTo(positions[i], a_5.j());
        linePath.lineTo(positions[i], a_5.f());

        return linePath;
    }

    /**
     * Draws the axis labels above or below the content area.
     */
    @Override
    public void i(Canvas canvas) {

        if (!h.f() || !h.x())
            return;

        float[] positions = g();

        e.setTypeface(h.c());
        e.setTextSize(h.b());
        e.setColor(h.a());
        e.setTextAlign(Paint.Align.CENTER);

        float yoffset = n1.h_2.e(2.5f);

        float textHeight;
        textHeight = n1.h_2.a(e, "Q");

        e1.i_2.a_2 labelPosition = h.I();
        e1.i_2.b_2 placement = h.J();

        float yPos = 0f;

        // For either h.J() value, LEFT puts the baseline yoffset less than a_5.j(), and any other
        // position puts it textHeight plus yoffset beyond a_5.f().
        if (labelPosition == e1.i_2.a_2.LEFT) {
            if (placement == e1.i_2.b_2.OUTSIDE_CHART) {
                yPos = a_5.j() - yoffset;
            } else {
                yPos = a_5.j() - yoffset;
            }
        } else {
            if (placement == e1.i_2.b_2.OUTSIDE_CHART) {
                yPos = a_5.f() + textHeight + yoffset;
            } else {
                yPos = a_5.f() + textHeight + yoffset;
            }
        }

        d(canvas, yPos, positions, h.e());
    }

    /**
     * Draws the axis line along the top or bottom of the content area.
     */
    @Override
    public void j(Canvas c) {

        if (!h.f() || !h.v())
            return;

        f.setColor(h.i());
        f.setStrokeWidth(h.k());

        if (h.I() == e1.i_2.a_2.LEFT) {
            c.drawLine(a_5.h(), a_5.j(), a_5.i(), a_5.j(), f);
        } else {
            c.drawLine(a_5.h(), a_5.f(), a_5.i(), a_5.f(), f);
        }
    }

    /**
     * draws the LimitLines associated with this axis to the screen
     */
    @Override
    public void l(Canvas c) {

        List<e1.g_2> limitLines = h.r();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = mLimitCoords;
        pts[0] = 0;
        pts[1] = 0;
        pts[2] = 0;
        pts[3] = 0;


        Path limitLinePath = mLimitPath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            // This local l shadows the inherited array l for the rest of the loop body.
            e1.g_2 l = limitLines.get(i);
            if (!l.f())
                continue;

            // Each limit line gets its own save and restore, so its widened clip does not carry
            // over to the next line.
            int clipRestoreCount = c.save();

            q.set(a_5.o());
            q.inset(-l.m(), 0.f);
            c.clipRect(q);


            pts[0] = l.k();
            pts[2] = l.k();

            // Only the x slots are set before c.e; the y slots are overwritten afterwards, so
            // anything c.e writes into them is discarded.
            this.c.e(pts);

            pts[1] = a_5.j();
            pts[3] = a_5.f();


            limitLinePath.moveTo(pts[0], pts[1]);
            limitLinePath.lineTo(pts[2], pts[3]);

            g.setStyle(Paint.Style.STROKE);
            g.setColor(l.l());
            g.setPathEffect(l.h());
            g.setStrokeWidth(l.m());

            c.drawPath(limitLinePath, g);
            limitLinePath.reset();

            String label = l.i();

            // draw the label if one is set
            if (label != null && !label.equals("")) {

                g.setStyle(l.n());
                g.setPathEffect(null);
                g.setColor(l.a());
                g.setTypeface(l.c());
                g.setStrokeWidth(0.5f);
                g.setTextSize(l.b());

                // Labels sit l.m() plus l.d() away from the line's x, to its right for RIGHT_TOP
                // and RIGHT_BOTTOM, and to its left for LEFT_TOP and any other position value.
                float xOffset = l.m() + l.d();
                float yOffset = n1.h_2.e(2f) + l.e();

                e1.g_2.a_2 position = l.j();

                if (position == e1.g_2.a_2.RIGHT_TOP) {

                    final float labelLineHeight = n1.h_2.a(g, label);
                    g.setTextAlign(Paint.Align.LEFT);

                    c.drawText(label,
                            pts[0] + xOffset,
                            a_5.j() + yOffset + labelLineHeight,
                            g);

                } else if (position == e1.g_2.a_2.RIGHT_BOTTOM) {

                    g.setTextAlign(Paint.Align.LEFT);

                    c.drawText(label,
                            pts[0] + xOffset,
                            a_5.f() - yOffset,
                            g);

                } else if (position == e1.g_2.a_2.LEFT_TOP) {

                    g.setTextAlign(Paint.Align.RIGHT);

                    final float labelLineHeight = n1.h_2.a(g, label);
                    c.drawText(label,
                            pts[0] - xOffset,
                            a_5.j() + yOffset + labelLineHeight,
                            g);

                } else {

                    g.setTextAlign(Paint.Align.RIGHT);

                    c.drawText(label,
                            pts[0] - xOffset,
                            a_5.f() - yOffset,
                            g);
                }
            }

            c.restoreToCount(clipRestoreCount);
        }
    }
}
