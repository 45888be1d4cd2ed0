/*
 * Robolectric tests of FeedbackDialog's send button on a real AppCompatActivity. A message must
 * leave as a mail intent wrapped in a chooser and close the dialog. A blank message must start
 * nothing and keep the dialog open. send types into the body field and clicks the button, as a
 * user would.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackDialogTest {

    private AppCompatActivity activity;
    private FeedbackDialog dialog;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new FeedbackDialog.FeedbackDialogBuilder(activity).build();
        dialog.show();
    }

    private void send(String message) {
        ((EditText) dialog.findViewById(R.id.dialog_contact_body)).setText(message);
        dialog.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void messageGoesToSupportByMail() {
        send("The app is great");

        // The started intent is a chooser, so the mail intent is unwrapped from its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The first recipient must be Fonts.SUPPORT_EMAIL.
        assertEquals(Fonts.SUPPORT_EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The message must be followed by a newline, and whatever comes after it is not checked,
        // so only the start of the text is compared.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The app is great\n"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankMessageIsNotSent() {
        // Spaces alone count as blank, so trimming is part of the rule under test.
        send("   ");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }
}
