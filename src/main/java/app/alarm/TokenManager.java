/*
 * Returns the decrypted token held AES-encrypted in TokenStore, first creating and storing a
 * random token of 16–21 characters if none exists. A stored value longer than 100 characters is
 * decrypted only after being passed through SecureUtils.keystoreCrypt, re-encrypted and saved
 * again; a shorter one is decrypted directly.
 */
package app.alarm;

import android.content.Context;

public class TokenManager {

    /**
     * @param context Context
     * @return String
     */
    public static String getSecureToken(Context context) {

        TokenStore tokenStore = new TokenStore(context);
        if (tokenStore.getToken() == null) {

            String token = SecureUtils.randomString(SecureUtils.randomLength());
            token = AesCipher.aesTransform(token, "REPLACE_WITH_32_CHARACTER_KEY___", false);
            tokenStore.setToken(token);

        }

        String token = tokenStore.getToken();
        // A fresh token of 16–21 ASCII bytes pads to 32 bytes, which Base64.DEFAULT writes as 44
        // characters plus a newline, so new tokens take the else branch.
        if (token.length() > 100) {
            // Re-encrypt the stored token through the key store wrapper
            SecureUtils.initKeyStore(context);
            token = SecureUtils.keystoreCrypt(token, "ASDFGHJKLASDFGHJ");
            token = AesCipher.aesTransform(token, "REPLACE_WITH_32_CHARACTER_KEY___", false);
            tokenStore.setToken(token);
            token = AesCipher.aesTransform(tokenStore.getToken(), "REPLACE_WITH_32_CHARACTER_KEY___", true);
        } else {
            token = AesCipher.aesTransform(token, "REPLACE_WITH_32_CHARACTER_KEY___", true);
        }

        return token;

    }

}
