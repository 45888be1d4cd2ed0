/*
 * Constructed from a Context and holding no fields, so every instance behaves alike.
 */
package com.branetro.thaisentences.service;

import android.content.Context;

/**
 * The premium store that AppModule gives the old screens (their premiumRepository). In the build
 * nothing reads it yet: the one reader, the old home screen's ad-free check, stays out of the
 * build, so it has only the constructor that AppModule calls.
 */
public class ConsentStore {

    public ConsentStore(Context context) {
    }
}
