package com.branetro.thaisentences.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * With decrypt false, encrypts to Base64; with decrypt true, decrypts from Base64. The key's
     * UTF-8 bytes must be 16, 24 or 32 long. On failure it throws an IllegalStateException.
     */
    public static String crypt(String input, String key, boolean decrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            String iv = "YOUR_IV_16_CHARS";
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

            if (decrypt) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                return new String(cipher.doFinal(Base64.decode(input.getBytes("UTF-8"), Base64.DEFAULT)));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                return new String(
                        Base64.encode(cipher.doFinal(input.getBytes("UTF-8")), Base64.DEFAULT));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
