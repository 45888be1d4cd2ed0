/*
 * Encrypts or decrypts a string with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of
 * password as the key, and carries the ciphertext as Base64 text so it can be stored as a string.
 */
package app.alarm;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String aesTransform(String data, String password, boolean decrypt) {

        try {

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The UTF-8 bytes of password must number 16, 24 or 32 for AES; any other length makes
            // cipher.init throw, which reaches the caller as IllegalStateException.
            SecretKeySpec secretKeySpec = new SecretKeySpec(password.getBytes("UTF-8"), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec("REPLACE_WITH_IV_".getBytes());
            if (decrypt) {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                return new String(cipher.doFinal(Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT)));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
                // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, and
                // decoding with DEFAULT ignores them, so output from encrypt mode can be passed
                // back in decrypt mode.
                return new String(Base64.encode(cipher.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT));
            }

        } catch (Exception exception) {
            // A failure is thrown on, so no error text is handed out as a result.
            throw new IllegalStateException(exception);
        }

    }

}
