/*
 * Robolectric tests of RatingDialog's threshold, with the dialog built with a store URL and a
 * 4-star threshold. A rating at the threshold must open the store page and close the dialog. A
 * rating below it must close the dialog without starting anything. The rating is fed straight to
 * the bar's change listener, found by walking the dialog's view tree.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.branetro.thaisentences.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingDialogTest {

    /**
     * The test only checks that the started intent carries this URL unchanged.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=x";

    private Activity activity;
    private AlertDialog dialog;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RatingDialog.RatingDialogBuilder(activity)
            .setStarThreshold(4f)
            .setTitleRes(R.string.string_rating_title)
            .setStoreUrl(STORE)
            .build()
            .show();
        // The builder shows the dialog itself, so the test takes it from Robolectric's record of
        // the latest dialog.
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void rate(float stars) {
        RatingBar bar = find(dialog.getWindow().getDecorView());
        // Calls the listener directly with fromUser true, as a touch would, without setting the
        // bar's own rating.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    /**
     * Depth-first search for the first RatingBar. It returns null if there is none, and rate would
     * then throw NullPointerException.
     */
    private static RatingBar find(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar bar = find(((ViewGroup) view).getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    @Test
    public void highRatingOpensStorePage() {
        // 4 equals the threshold, so this checks that the boundary counts as high.
        rate(4f);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(STORE, store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowRatingOnlyCloses() {
        // Just under the threshold.
        rate(3f);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
