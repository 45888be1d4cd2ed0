/*
 * Collects settings in the nested builder and shows a rating prompt from them. The builder only
 * stores values, and build passes it to a new RatingDialog. show reads the settings on every call
 * and builds a new bar and dialog, so one RatingDialog can be shown again.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.branetro.thaisentences.R;

/**
 * Asks for a star rating. A rating at or above the threshold opens the store page; any rating
 * closes the dialog.
 */
public class RatingDialog {
    private final RatingDialogBuilder builder;

    /**
     * This constructor is package-private, so code outside this package gets instances through
     * build.
     */
    RatingDialog(RatingDialogBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // Only whole stars can be chosen. Example with threshold 4: a tap on the fourth star gives
        // 4.0 and opens the store, while a tap on the third gives 3.0 and only closes.
        ratingBar.setStepSize(1f);
        // Held at its own size: stretched to the dialog's width, the bar would draw more stars.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final AlertDialog dialog = new AlertDialog.Builder(context)
            .setIcon(builder.icon)
            .setTitle(builder.titleRes)
            .setView(frame)
            .setNegativeButton(R.string.dialog_cancel, null)
            .create();
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Changes made by code are ignored; only a user's tap acts.
            if (!fromUser) return;
            // An unset threshold stays 0, which every rating meets, so every tap opens the store.
            if (rating >= builder.starThreshold) {
                // This throws ActivityNotFoundException when no app can open the link.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeUrl)));
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Each setter returns this for chaining.
     */
    public static class RatingDialogBuilder {
        private final Context context;
        private float starThreshold;
        private int titleRes;
        private String storeUrl;
        private Drawable icon;

        public RatingDialogBuilder(Context context) {
            this.context = context;
        }

        public RatingDialogBuilder setStarThreshold(float starThreshold) {
            this.starThreshold = starThreshold;
            return this;
        }

        public RatingDialogBuilder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public RatingDialogBuilder setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
            return this;
        }

        public RatingDialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
