/*
 * Builds a SENDTO intent with a mailto: URI so apps that handle mail match, fills in recipient,
 * subject and body, and starts it through a chooser titled with the subject.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a message to the user's mail app, which sends it.
 */
public class EmailSender {

    /**
     * Opens a chooser of the mail apps with the message filled in; the user sends it from there.
     */
    public static void send(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, subject));
    }
}
