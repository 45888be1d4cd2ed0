/*
 * Runs the app's normal startup for tests, with one extra step placed before it.
 */
package com.branetro.thaisentences;

import org.koin.core.context.DefaultContextExtKt;

/**
 * App as Robolectric starts it for each test. Koin's context is global to the JVM, so the one that
 * an earlier test's App started is stopped before this App starts its own.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Must come before super.onCreate, or the context just started would be the one stopped.
        DefaultContextExtKt.stopKoin();
        super.onCreate();
    }
}
