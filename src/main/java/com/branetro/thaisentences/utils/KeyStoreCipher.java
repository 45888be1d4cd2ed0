/*
 * Decrypts Base64 RSA ciphertext with a private key held under an alias in the Android key store.
 * On any decryption failure it clears the app's user data and returns null instead of throwing;
 * only the constructor's loading of the key store throws.
 */
package com.branetro.thaisentences.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

class KeyStoreCipher {
    private KeyStore keyStore;
    private Context context;

    KeyStoreCipher(Context ctx) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        context = ctx;
        loadKeyStore();
    }

    private Cipher createRsaCipher() {
        try {
            // Picks the RSA provider by platform level: AndroidOpenSSL below Android M, and the
            // other named provider from M on. Any lookup failure becomes a RuntimeException, which
            // decrypt catches.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            } else {
                return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
            }
        } catch (Exception exception) {
            throw new RuntimeException("Failed to get an instance of Cipher", exception);
        }
    }

    private void loadKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store takes no stream or password; loading it with null readies it for
        // getEntry.
        keyStore.load(null);
    }

    public String decrypt(String alias, String data) {
        try {
            // A missing alias yields null, and an entry that is not a private key fails the cast;
            // both cases end in the catch below.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            Cipher cipher = createRsaCipher();
            cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(
                    data, Base64.DEFAULT)), cipher);

            ArrayList<Byte> values = new ArrayList<>();

            int nextByte;
            // Reads the deciphered bytes one at a time until the end of the stream, boxing each
            // into the list before copying them to an array.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];

            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            return new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            return clearAppData();
        }
    }

    private String clearAppData() {
        try {
            // From KitKat on, the ActivityManager call wipes the app's data; older versions run
            // the pm clear command for this package. Failures are only printed, and null is
            // returned either way.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
            } else {
                String packageName = context.getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear " + packageName);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
