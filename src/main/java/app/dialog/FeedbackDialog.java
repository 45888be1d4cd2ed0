/*
 * Collects a free-text feedback message in a custom dialog and sends it by email with app and
 * device details appended. FeedbackDialogBuilder loads default strings from resources and lets
 * callers override them through chained setters, and build() passes the builder itself to the
 * dialog. onCreate copies the texts, subject, contact form and extra info from the builder into
 * the inflated binding and fields. Clicking send with a non-blank message marks the dialog as
 * sent, hides the keyboard, switches layouts, composes the email and dismisses; cancel only
 * dismisses.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.branetro.thaisentences.R;

import app.alarm.DeviceInfo;
import app.alarm.EmailSender;
import app.binding.DialogContactBinding;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;

public class FeedbackDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Source of all texts, read in onCreate and showResult, so setter calls made after build() but
     * before the first show still take effect.
     */
    private FeedbackDialogBuilder builder;
    private DialogContactBinding binding;
    /**
     * Copied from the builder in onCreate; when the caller set extraInfo to null, the email body
     * leaves it out.
     */
    private String subject, contactForm, extraInfo;
    private Context context;
    /**
     * Set on a successful send, and showResult uses it to choose the sent text over the intro
     * text.
     */
    private boolean sent;

    public FeedbackDialog(Context context, FeedbackDialogBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    /**
     * Closes the soft keyboard through the view's window token, and does nothing if the input
     * service is unavailable.
     */
    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each call flips inputLayout and resultLayout between VISIBLE and GONE instead of setting
     * fixed states. From the inflated state, one call swaps which layout is shown, and a second
     * call would swap them back.
     */
    private void showResult() {
        binding.titleText.setText(
                sent ? FeedbackDialogBuilder.getSentText(builder) : FeedbackDialogBuilder.getIntroText(builder)
        );
        // The size is in scaled pixels, the unit setTextSize(float) uses.
        binding.titleText.setTextSize(18);
        binding.titleText.setGravity(Gravity.START);
        binding.inputLayout.setVisibility(binding.inputLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.resultLayout.setVisibility(binding.resultLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        } else if (v.getId() == R.id.btnSend) {
            // Because of the trim, whitespace-only input counts as empty and gets the shake
            // instead of being sent.
            String message = binding.messageInput.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_animation);
                binding.messageInput.startAnimation(shake);
                return;
            }
            // Must be set before showResult so the title shows the sent text.
            this.sent = true;
            hideKeyboard(context, v);
            showResult();

            // The message is followed by four blank lines and a system-info block. When the
            // premium check is false, that branch appends a single space with no newline, so the
            // space starts the next line. When extraInfo is null, no line is added for it.
            final String fullMessage = message + "\n\n\n\n\n==== SYSTEM-INFO ===\n" +
                    "App: " + context.getResources().getString(R.string.app_name) + "\n" +
                    "Contact Form: " + contactForm + "\n" +
                    (Prefs.isSentenceQuiz(context) ? "Premium User: Yes \n" : " ") +
                    (extraInfo == null ? "" : extraInfo + "\n") +
                    DeviceInfo.getAppVersion(context) + "\n" +
                    DeviceInfo.getAndroidVersion() + " (" + DeviceInfo.getApiLevel() + ")\n" +
                    DeviceInfo.getDeviceModel() + "\n" +
                    DeviceInfo.getLanguage() + "\n" +
                    DeviceInfo.getTimeZone() + "\n" +
                    "Total Memory: " + DeviceInfo.getTotalMemoryMb(context) + "\n" +
                    "Free Memory: " + DeviceInfo.getAvailMemoryMb(context);

            // Hands the email to EmailSender with the recipient from Fonts.SUPPORT_EMAIL and the
            // builder's subject; the dialog then dismisses without waiting for any result.
            EmailSender.send(
                    context,
                    Fonts.SUPPORT_EMAIL,
                    subject,
                    fullMessage
            );
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with no parent; the binding is kept in a field because onClick and showResult
        // read its views later.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_contact, null, false);
        setContentView(binding.getRoot());

        binding.titleText.setText(FeedbackDialogBuilder.getIntroText(builder));
        binding.messageInput.setHint(FeedbackDialogBuilder.getHintText(builder));
        binding.sendButton.setText(FeedbackDialogBuilder.getSendText(builder));
        binding.cancelButton.setText(FeedbackDialogBuilder.getCancelText(builder));
        subject = FeedbackDialogBuilder.getSubject(builder);
        contactForm = FeedbackDialogBuilder.getContactForm(builder);
        extraInfo = FeedbackDialogBuilder.getExtraInfo(builder);
        // Both buttons share this dialog as listener, and onClick tells them apart by view id.
        binding.cancelButton.setOnClickListener(this);
        binding.sendButton.setOnClickListener(this);
    }

    /**
     * Holds every text the dialog can show. Each field starts from a string resource and can be
     * replaced by a setter, and the package-level static getters let the dialog read the values.
     */
    public static class FeedbackDialogBuilder {
        private final Context context;

        // ✨ Strings
        private String closeText; //Default: @string/dialog_close
        private String headerText; //Default: @string/feedback_header
        private String successText; //Default: @string/dialog_success
        private String contactForm; //Default: @string/feedback_contact_form
        private String extraInfo; //Default: @string/feedback_extra_info
        private String hintText; //Default: @string/feedback_hint
        private String sendText; //Default: @string/feedback_send
        private String cancelText; //Default: @string/dialog_cancel
        private String errorText; //Default: @string/dialog_error
        private String subject; //Default: @string/feedback_subject
        private String sentText; //Default: @string/feedback_sent
        private String introText; //Default: @string/feedback_intro

        public FeedbackDialogBuilder(Context context) {
            this.context = context;
            loadStrings();
        }

        /**
         * Runs only from the constructor, so any setter called afterwards overrides these
         * defaults.
         */
        private void loadStrings() {
            introText = context.getString(R.string.feedback_intro);
            closeText = context.getString(R.string.dialog_close);
            headerText = context.getString(R.string.feedback_header);
            hintText = context.getString(R.string.feedback_hint);
            contactForm = context.getString(R.string.feedback_contact_form);
            extraInfo = context.getString(R.string.feedback_extra_info);
            sendText = context.getString(R.string.feedback_send);
            cancelText = context.getString(R.string.dialog_cancel);
            successText = context.getString(R.string.dialog_success);
            errorText = context.getString(R.string.dialog_error);
            subject = context.getString(R.string.feedback_subject);
            sentText = context.getString(R.string.feedback_sent);
        }

        static String getExtraInfo(FeedbackDialogBuilder builder) {
            return builder.extraInfo;
        }

        static String getCancelText(FeedbackDialogBuilder builder) {
            return builder.cancelText;
        }

        static String getContactForm(FeedbackDialogBuilder builder) {
            return builder.contactForm;
        }

        static String getHintText(FeedbackDialogBuilder builder) {
            return builder.hintText;
        }

        static String getSentText(FeedbackDialogBuilder builder) {
            return builder.sentText;
        }

        static String getSubject(FeedbackDialogBuilder builder) {
            return builder.subject;
        }

        static String getSendText(FeedbackDialogBuilder builder) {
            return builder.sendText;
        }

        static String getIntroText(FeedbackDialogBuilder builder) {
            return builder.introText;
        }

        /**
         * Passing null here drops the extra-info line from the email body.
         */
        public FeedbackDialogBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public FeedbackDialogBuilder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        /**
         * The dialog keeps a reference to this builder, not a copy, and reads its values when it
         * is first created.
         */
        public FeedbackDialog build() {
            return new FeedbackDialog(context, this);
        }

        public FeedbackDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public FeedbackDialogBuilder setContactForm(String contactForm) {
            this.contactForm = contactForm;
            return this;
        }

        public FeedbackDialogBuilder setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }

        public FeedbackDialogBuilder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public FeedbackDialogBuilder setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        public FeedbackDialogBuilder setSentText(String sentText) {
            this.sentText = sentText;
            return this;
        }

        public FeedbackDialogBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public FeedbackDialogBuilder setSendText(String sendText) {
            this.sendText = sendText;
            return this;
        }

        public FeedbackDialogBuilder setSuccessText(String successText) {
            this.successText = successText;
            return this;
        }

        public FeedbackDialogBuilder setIntroText(String introText) {
            this.introText = introText;
            return this;
        }
    }
}
