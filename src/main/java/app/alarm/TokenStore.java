/*
 * Keeps one string under the key "server_token" in the private SharedPreferences file named after
 * the app's package; getToken returns null until setToken has stored a value.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStore {

    private SharedPreferences prefs;
    private final String KEY = "server_token";

    public TokenStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs.getString(KEY, null);
    }

    public void setToken(String token) {
        prefs.edit().putString(KEY, token).apply();
    }

}
