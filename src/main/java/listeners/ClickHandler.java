/*
 * Lets one callback serve many views. Each view gets its own ClickHandler carrying a sourceId, and
 * onClick forwards that id together with the clicked view, so the callback can tell the sources
 * apart by the number.
 */
package listeners;

import android.view.View;

/**
 * The click listener that data binding writes for a layout's click expression: it hands the click
 * back to the binding with the number of the expression.
 */
public final class ClickHandler implements View.OnClickListener {

    private final ClickCallback callback;

    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
