/*
 * Shows a premium prompt dialog with a title, a message and two clickable labels, all taken from
 * PremiumDialogBuilder, which loads string-resource defaults that its setters may replace.
 * onCreate fills the views and copies the builder's activity. onClick either just dismisses or
 * starts PremiumActivity from that activity and then dismisses. The builder needs an activity
 * through setActivity before the upgrade label is clicked, since the launch goes through that
 * activity rather than the dialog's context.
 */
package com.branetro.thaisentences.utils.contact;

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
import com.branetro.thaisentences.binding.RowBinding;
import com.branetro.thaisentences.ui.premium.PremiumActivity;

public class PremiumDialog extends AppCompatDialog implements View.OnClickListener {

    private Context context;
    /**
     * Set from the builder in onCreate; used only to start PremiumActivity.
     */
    private Activity activity;
    private PremiumDialogBuilder builder;

    public PremiumDialog(Context context, PremiumDialogBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    /**
     * The upgrade branch dismisses right after starting PremiumActivity, so the prompt does not
     * stay open behind the new screen.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dismissLabel) {
            dismiss();
        } else if (v.getId() == R.id.iapLabel) {
            activity.startActivity(new Intent(activity, PremiumActivity.class));
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_dialog_premium, null, false);
        setContentView(binding.getRoot());
        activity = builder.activity;
        binding.countText.setText(builder.title);
        binding.dateText.setText(builder.message);
        // primaryLabel goes to subtitleText and secondaryLabel to titleText; these two views are
        // the only ones given this dialog as their click listener.
        binding.subtitleText.setText(builder.primaryLabel);
        binding.titleText.setText(builder.secondaryLabel);
        binding.subtitleText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    /**
     * Holds the dialog's texts and the launching activity; build hands this builder to the dialog,
     * which reads it in onCreate, so changes made after build but before the first show still
     * apply.
     */
    public static class PremiumDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String primaryLabel;
        private String secondaryLabel;
        private Activity activity;

        public PremiumDialogBuilder(Context context) {
            this.context = context;
            loadStrings();
        }

        private void loadStrings() {
            this.title = context.getString(R.string.premium_feature);
            this.message = context.getString(R.string.this_feature_is_available_to_premium_users);
            this.primaryLabel = context.getString(R.string.unlock_premium_feature);
            this.secondaryLabel = context.getString(R.string.maybe_later);
        }

        public PremiumDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }
        public PremiumDialogBuilder setSecondaryLabel(String s) {
            this.secondaryLabel = s;
            return this;
        }

        public PremiumDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PremiumDialogBuilder setPrimaryLabel(String primaryLabel) {
            this.primaryLabel = primaryLabel;
            return this;
        }

        public PremiumDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PremiumDialog build() {
            return new PremiumDialog(this.context, this);
        }
    }
}
