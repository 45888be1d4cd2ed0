/*
 * Supplies random token text and a static route to key-store RSA decryption. initKeyStore must run
 * before decrypt, because decrypt uses the shared cipher, which stays null until then.
 */
package com.branetro.thaisentences.utils;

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

public class CryptoHelper {
    /**
     * Set only by initKeyStore, which throws when the key store cannot be opened.
     */
    private static KeyStoreCipher cipher;

    /**
     * Creates a new KeyStoreCipher on each call, replacing any earlier one, and wraps each checked
     * failure in an IllegalStateException.
     */
    public static void initKeyStore(Context ctx) {
        try {
            cipher = new KeyStoreCipher(ctx);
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

    /**
     * Returns 16 to 21 inclusive: nextInt(6) gives 0 to 5, which is added to 16.
     */
    public static int randomKeyLength() {
        Random random = new Random();
        int minLength = 16;
        int maxLength = 21;
        return minLength + random.nextInt(maxLength - minLength + 1);
    }

    /**
     * Each character first picks one of the four sets with equal odds, then picks a character
     * within that set. So any one digit has odds of 1/40 per position, against 1/104 for any one
     * letter. A size of zero gives an empty string.
     */
    public static String randomString(final int sizeOfRandomString) {
        final StringBuilder sb = new StringBuilder(sizeOfRandomString);
        final Random random = new SecureRandom();
        final List<String> letters = new ArrayList<>(4);
        letters.add("abcdefghijklmnopqrstuvwxyz");
        letters.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        letters.add("0123456789");
        letters.add("!@#$%&*()_+-=[]|,./?><");
        for (int i = 0; i < sizeOfRandomString; ++i) {
            String characters = letters.get(random.nextInt(letters.size()));
            sb.append(characters.charAt(random.nextInt(characters.length())));
        }
        return new String(sb);
    }

    public static String decrypt(String encryptedData, String alias) {
        try {
            // Lets the compiler accept the checked exceptions caught below
            if (false) {
                throw (UnrecoverableEntryException) null;
            }
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (KeyStoreException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            // KeyStoreCipher.decrypt catches its own failures, clears the app's data and returns
            // null, so a failed decryption reaches the caller as null rather than as an exception.
            // A null cipher here throws NullPointerException, which the catch below does not
            // cover.
            return cipher.decrypt(alias, encryptedData);
        } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | InvalidKeyException | IOException e) {
            // Errors are thrown on, so no error text is stored as the token.
            throw new IllegalStateException(e);
        }
    }
}
