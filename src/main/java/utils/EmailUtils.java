package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the user's mail app on a new message. */
public final class EmailUtils {
    private EmailUtils() {}

    /** A mailto: message to one address with the given subject; without a mail app nothing opens. */
    public static void sendEmail(Context context, String to, String subject) {
        // SENDTO with a bare mailto: offers only mail apps; the recipient goes in EXTRA_EMAIL as
        // an array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // startActivity throws when no app takes the intent; that is swallowed, so the caller
        // learns nothing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app on the device.
        }
    }
}
