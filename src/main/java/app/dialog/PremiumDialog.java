/*
 * Shows a custom upgrade dialog configured through PremiumDialogBuilder, which loads a title,
 * message and button texts from resources and holds an optional Activity. onCreate inflates the
 * layout, copies the builder's texts onto it and stores the builder's activity. The positive
 * button then launches PremiumActivity from that activity and dismisses, while the negative button
 * only dismisses. For the upgrade button to work, setActivity must be called on the builder before
 * the dialog is first shown.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.premium.PremiumActivity;

import app.binding.DialogPremiumBinding;

public class PremiumDialog extends AppCompatDialog implements View.OnClickListener {
    private PremiumDialogBuilder builder;
    /**
     * Taken from the builder in onCreate, not in the constructor, so a setActivity call made
     * before the first show is still picked up.
     */
    private Context context;
    private Activity activity;

    public PremiumDialog(Context context, PremiumDialogBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNo) {
            dismiss();
        } else if (v.getId() == R.id.btnYes) {
            // Started through the stored activity rather than the dialog's own context, so an
            // activity must have been given to the builder.
            activity.startActivity(new Intent(activity, PremiumActivity.class));
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogPremiumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_premium, null, false);
        setContentView(binding.getRoot());

        activity = PremiumDialogBuilder.getActivity(builder);
        binding.titleText.setText(PremiumDialogBuilder.getTitle(builder));
        binding.messageText.setText(PremiumDialogBuilder.getMessage(builder));
        binding.positiveButton.setText(PremiumDialogBuilder.getPositiveText(builder));
        binding.negativeButton.setText(PremiumDialogBuilder.getNegativeText(builder));
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
    }

    /**
     * Defaults come from resources at construction, and the setters return this for chaining.
     * build() hands this same instance to the dialog, which reads it in onCreate.
     */
    public static class PremiumDialogBuilder {
        private final Context context;
        private String message, positiveText, negativeText, title;
        private Activity activity;

        public PremiumDialogBuilder(Context context) {
            this.context = context;
            loadStrings();
        }

        private void loadStrings() {
            title = context.getString(R.string.premium_dialog_title);
            message = context.getString(R.string.premium_dialog_message);
            positiveText = context.getString(R.string.premium_dialog_upgrade);
            negativeText = context.getString(R.string.dialog_cancel);
        }

        static String getPositiveText(PremiumDialogBuilder builder) {
            return builder.positiveText;
        }

        static String getTitle(PremiumDialogBuilder builder) {
            return builder.title;
        }

        static String getMessage(PremiumDialogBuilder builder) {
            return builder.message;
        }

        static String getNegativeText(PremiumDialogBuilder builder) {
            return builder.negativeText;
        }

        static Activity getActivity(PremiumDialogBuilder builder) {
            return builder.activity;
        }

        /**
         * Required for the upgrade button; without it onClick has no activity to start
         * PremiumActivity from.
         */
        public PremiumDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public PremiumDialog build() {
            return new PremiumDialog(context, this);
        }

        public PremiumDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public PremiumDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PremiumDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public PremiumDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
