/*
 * Runs once per process at startup: onCreate stores the application context in a static field,
 * initializes ActiveAndroid, builds the Dagger AppComponent around an AppModule holding this
 * application, then fetches the FirebaseAnalytics instance. The public static fields are plain
 * assignments with no guards, so each stays null until onCreate reaches its step.
 */
package com.branetro.thaisentences;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.branetro.thaisentences.data.activeandroid.ActiveAndroid;
import com.branetro.thaisentences.di.AppComponent;
import com.branetro.thaisentences.di.AppModule;
import com.branetro.thaisentences.di.DaggerAppComponent;

public class Application extends MultiDexApplication {

    public static AppComponent appComponent;
    public static FirebaseAnalytics analytics;

    private static Context appContext;

    /**
     * Returns null if read before onCreate has run.
     */
    public static Context getContext() {
        return appContext;
    }

    private void initActiveAndroid() {
        ActiveAndroid.initialize(this);
    }


    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .module(new AppModule(this))
                .build();

    }

    // Analytics
    public synchronized void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        this.initActiveAndroid();
        this.initAppComponent();
        initAnalytics();
    }
}
