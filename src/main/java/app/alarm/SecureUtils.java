package app.alarm;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SecureUtils {

    /**
     * Set only by initKeyStore, which throws when the key store cannot be opened.
     */
    @SuppressLint("StaticFieldLeak")
    private static KeyStoreWrapper keyStore;

    /**
     * @param text plain text
     * @param alias encryption password
     * @return String
     */
    public static String keystoreCrypt(String text, String alias) {

        try {
            return keyStore.b(alias, text);
        } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | InvalidKeyException | IOException ee) {
            // The listed exceptions are thrown on, so no error text is stored as the token.
            throw new IllegalStateException(ee);
        }

    }

    /**
     * @param len length of encryption password
     * @return random string of the given length
     */
    public static String randomString(int len) {

        // len 0 returns an empty string; a negative len throws from the StringBuilder constructor.
        StringBuilder sb = new StringBuilder(len);

        Random rd = new SecureRandom();

        // Each character first picks one of the four sets with equal odds, then a character within
        // that set. So each digit has odds of 1/40, each letter 1/104, and each of the 22 symbols
        // 1/88.
        List<String> chars = new ArrayList<>(4);
        chars.add("abcdefghijklmnopqrstuvwxyz");
        chars.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        chars.add("0123456789");
        chars.add("!@#$%&*()_+-=[]|,./?><");
        for (int i = 0; i < len; i++) {
            String charSet = chars.get(rd.nextInt(chars.size()));
            sb.append(charSet.charAt(rd.nextInt(charSet.length())));
        }

        return new String(sb);

    }

    /**
     * @return encryption password random length between 16 and 21
     */
    public static int randomLength() {
        // nextInt(6) returns 0 to 5, so the result is 16 to 21 inclusive.
        return new Random().nextInt(6) + 16;
    }

    /**
     * Creates the key store wrapper used by keystoreCrypt.
     */
    public static void initKeyStore(Context context) {

        // Failures are thrown on, so keystoreCrypt never runs on a missing key store.
        try {
            keyStore = new KeyStoreWrapper(context);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }

    }

}
