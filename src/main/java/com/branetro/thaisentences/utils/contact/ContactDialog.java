/*
 * Builds and runs a contact form dialog whose text comes from ContactDialogBuilder, which loads
 * string-resource defaults that its setters may override before build. onCreate inflates the
 * layout and copies builder values into the views. onClick then validates the message, switches
 * the form into a sending state and writes a map of form fields, builder values and device details
 * to Firestore. The success or failure callback reaches showResult, which shows a result message
 * for three seconds and then either dismisses or restores the form. The sending flag is shared
 * across these steps and blocks repeat submissions while a write is pending.
 */
package com.branetro.thaisentences.utils.contact;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.binding.EditorBinding;
import com.branetro.thaisentences.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Contact form that adds one document per send to the Firestore collection "hc-studios-contact".
 * Clicking statusText sends and clicking searchHint dismisses.
 */
public class ContactDialog extends AppCompatDialog implements View.OnClickListener {

    private Context context;
    private ContactDialogBuilder builder;
    /**
     * Copied from the builder in onCreate and sent unchanged with every submission.
     */
    private String subject, category, bodyExtra;
    private FirebaseFirestore firestore;
    private EditorBinding binding;
    /**
     * True from a valid submit until showResult runs; it blocks a second submit and makes
     * toggleDetails show the subtitle instead of the title.
     */
    private boolean sending;

    public ContactDialog(Context context, ContactDialogBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    /**
     * Flips the visibility of the two input layouts rather than setting it, so each call inverts
     * the current state. It runs once when sending starts, hiding them, and once after a failed
     * send, when showResult has already hidden both, which brings them back. The header text
     * follows sending, so after a failure, with sending cleared, it shows the title again.
     */
    private void toggleDetails() {
        binding.errorText.setText(sending ? builder.subtitle : builder.title);
        binding.errorText.setTextSize(18);
        binding.errorText.setGravity(Gravity.START);
        binding.thaiLayout.setVisibility(binding.thaiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.searchLayout.setVisibility(binding.searchLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Branches on the clicked view's id; the submit branch is ignored while a send is pending.
        if (v.getId() == R.id.dialog_contact_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dialog_contact_submit && !sending) {
            String name = binding.englishInput.getText().toString().trim();
            String email = binding.thaiInput.getText().toString().trim();
            String body = binding.searchInput.getText().toString().trim();

            // Only the message body is required; name and email may be empty, and an empty body
            // just shakes the field and returns without changing any state.
            if (TextUtils.isEmpty(body)) {
                Animation animation =
                        AnimationUtils.loadAnimation(context, R.anim.shake_animation);
                binding.searchInput.startAnimation(animation);
                return;
            }

            // The flag is set before the asynchronous write so that taps during the write fail the
            // submit check.
            sending = true;
            hideKeyboard(context, v);
            binding.progressBar.setVisibility(View.VISIBLE);
            toggleDetails();
            // Keys become the document's field names; timeStamp uses a server-side timestamp, so
            // the stored time comes from Firestore rather than the device clock.
            Map<String, Object> contact = new HashMap<>();
            contact.put("appName", context.getResources().getString(R.string.app_name));
            contact.put("timeStamp", FieldValue.serverTimestamp());
            contact.put("email", email);
            contact.put("subject", subject);
            contact.put("category", category);
            contact.put("name", name);
            contact.put("body", body);
            contact.put("bodyExtra", bodyExtra);
            contact.put("premiumUser", Prefs.isSentenceQuiz(context) ? "Yes" : "No");
            // attach device diagnostics
            contact.put("diagnostics", DeviceInfo.getAppVersion(context)
                    + "\n<br>" + DeviceInfo.getApiLevel()
                    + "\n<br>" + DeviceInfo.getAndroidVersion()
                    + "\n<br>" + DeviceInfo.getDeviceInfo()
                    + "\n<br>" + DeviceInfo.getLanguage());

            // add creates a new document with a generated id on each send; one of the two
            // listeners then calls showResult, which clears sending.
            firestore.collection("hc-studios-contact")
                    .add(contact)
                    .addOnSuccessListener(documentReference -> showResult(true))
                    .addOnFailureListener(e -> showResult(false));
        }
    }

    /**
     * Views are bound here rather than in the constructor, so builder values reach the layout only
     * when the dialog is first created; the Firestore instance is also obtained here, before any
     * click can reach onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_dialog_editor, null, false);
        setContentView(binding.getRoot());
        firestore = FirebaseFirestore.getInstance();
        binding.errorText.setText(builder.title);
        binding.englishInput.setHint(builder.nameHint);
        binding.thaiInput.setHint(builder.secondaryLabel);
        binding.searchInput.setHint(builder.bodyHint);
        binding.statusText.setText(builder.submitLabel);
        binding.searchHint.setText(builder.dismissLabel);
        subject = builder.subjectValue;
        category = builder.categoryValue;
        bodyExtra = builder.bodyExtraValue;

        binding.searchHint.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
    }

    /**
     * Hides the inputs and progress bar and shows the large centred result message. After
     * resultDelay of 3000 ms it either dismisses on success or calls toggleDetails to show the
     * form again, so the user can retry.
     */
    private void showResult(boolean isSuccessful) {
        int resultDelay = 3000;
        sending = false;
        binding.progressBar.setVisibility(View.GONE);
        binding.thaiLayout.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.GONE);
        binding.errorText.setGravity(Gravity.CENTER);
        binding.errorText.setTextSize(24);
        binding.errorText.setText(isSuccessful ? builder.successMessage : builder.failureMessage);
        binding.errorText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            if (isSuccessful) dismiss();
            else toggleDetails();
        }, resultDelay);
    }

    /**
     * Hides the soft keyboard attached to the given view's window; does nothing if the input
     * method service is unavailable.
     */
    private static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Holds every text the dialog shows or sends. The constructor fills all fields from string
     * resources, so each setter only replaces one default. build passes this builder itself to the
     * dialog, which reads the fields in onCreate, so changes made after build but before the first
     * show still take effect.
     */
    public static class ContactDialogBuilder {
        private final Context context;
        private String title;
        private String nameHint;
        private String bodyHint;
        private String submitLabel;
        private String secondaryLabel;
        private String dismissLabel;
        private String successMessage;
        private String failureMessage;
        private String categoryValue;
        private String subjectValue;
        private String bodyExtraValue;
        private String subtitle;

        public ContactDialogBuilder(Context context) {
            this.context = context;
            loadStrings();
        }

        private void loadStrings() {
            this.title = context.getString(R.string.contact_us_title);
            this.nameHint = context.getString(R.string.enter_your_name);
            this.bodyHint = context.getString(R.string.enter_your_message);
            this.submitLabel = context.getString(R.string.submit);
            this.categoryValue = context.getString(R.string.question);
            this.bodyExtraValue = context.getString(R.string.sent_by_app_version);
            // secondaryLabel becomes the hint of the second input, whose text is sent as the email
            // field.
            this.secondaryLabel = context.getString(R.string.privacy_policy_solus);
            this.dismissLabel = context.getString(R.string.close);
            this.successMessage = context.getString(R.string.thanks_for_your_question);
            this.failureMessage = context.getString(R.string.failed_to_send_message);
            this.subjectValue = context.getString(R.string.application_name_question);
            this.subtitle = context.getString(R.string.enter_your_name_and_message);
        }

        public ContactDialogBuilder setBodyExtra(String bodyExtra) {
            this.bodyExtraValue = bodyExtra;
            return this;
        }

        public ContactDialogBuilder setSubmitLabel(String submitLabel) {
            this.submitLabel = submitLabel;
            return this;
        }

        public ContactDialogBuilder setDismissLabel(String dismissLabel) {
            this.dismissLabel = dismissLabel;
            return this;
        }

        public ContactDialogBuilder setCategory(String category) {
            this.categoryValue = category;
            return this;
        }

        public ContactDialogBuilder setBodyHint(String bodyHint) {
            this.bodyHint = bodyHint;
            return this;
        }

        public ContactDialogBuilder setFailureMessage(String failureMessage) {
            this.failureMessage = failureMessage;
            return this;
        }

        public ContactDialogBuilder setNameHint(String nameHint) {
            this.nameHint = nameHint;
            return this;
        }

        public ContactDialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ContactDialogBuilder setSubject(String subject) {
            this.subjectValue = subject;
            return this;
        }

        public ContactDialogBuilder setSecondaryLabel(String secondaryLabel) {
            this.secondaryLabel = secondaryLabel;
            return this;
        }

        public ContactDialogBuilder setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
            return this;
        }

        public ContactDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ContactDialog build() {
            return new ContactDialog(this.context, this);
        }
    }
}
