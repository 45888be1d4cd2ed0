/*
 * Returns a plain token kept AES-encrypted in ServerTokenStore, creating a random one on first
 * use. On SDK above 17, a stored value longer than 100 characters is first decrypted through the
 * Android key store, saved again in AES form, and then decrypted for return.
 */
package com.branetro.thaisentences.utils;

import android.content.Context;
import android.os.Build;

public class ApiKeyManager {
    public static String getApiKey(Context ctx) {
        ServerTokenStore store = new ServerTokenStore(ctx);
        String token = store.getToken();
        if (token == null) {
            token = CryptoHelper.randomString(CryptoHelper.randomKeyLength());
            token = AesCipher.crypt(token, "YOUR_AES_KEY_32_CHARACTERS_HERE!", false);
            store.saveToken(token);
        }

        token = store.getToken();
        // A fresh token of 16 to 21 characters pads to 32 AES bytes, which is 44 Base64 characters
        // plus a line break, so it stays under 100 and takes the else branch.
        if (token.length() > 100 && Build.VERSION.SDK_INT > 17) {
            CryptoHelper.initKeyStore(ctx);
            String keyAlias = "ASDFGHJKLASDFGHJ";
            token = CryptoHelper.decrypt(token, keyAlias);
            token = AesCipher.crypt(token, "YOUR_AES_KEY_32_CHARACTERS_HERE!", false);
            store.saveToken(token);
            token = store.getToken();
            token = AesCipher.crypt(token, "YOUR_AES_KEY_32_CHARACTERS_HERE!", true);
        } else
            token = AesCipher.crypt(token, "YOUR_AES_KEY_32_CHARACTERS_HERE!", true);
        return token;
    }
}
