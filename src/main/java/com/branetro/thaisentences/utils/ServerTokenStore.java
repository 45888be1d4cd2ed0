/*
 * Persists a single token string in the app's private shared preferences, named after the package,
 * under one fixed key; getToken returns null until saveToken stores a value.
 */
package com.branetro.thaisentences.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerTokenStore {

    private SharedPreferences prefs;
    private final String tokenKey = "server_token";

    public ServerTokenStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        prefs.edit().putString(tokenKey, token).apply();
    }

    public String getToken() {
        return prefs.getString(tokenKey, null);
    }

}
