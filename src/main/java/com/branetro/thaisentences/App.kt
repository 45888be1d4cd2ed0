/*
 * Application class that stores itself in a static field when it is constructed. On creation it
 * initializes the ActiveAndroid database before starting Koin with five module lists.
 * getAppContext reads that static field, so it throws if called before the application object
 * exists.
 */
package com.branetro.thaisentences

import android.content.Context
import app.di.ModuleDefinitions
import com.branetro.thaisentences.data.activeandroid.ActiveAndroid
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class App : Application() {

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        initDatabase()
        startKoin {
            androidContext(this@App)
            modules( listOf(
                ModuleDefinitions.viewModels(),
                ModuleDefinitions.fragments(),
            ModuleDefinitions.activities(),
            ModuleDefinitions.remote(),ModuleDefinitions.adapters()))

        }


    }
    private fun initDatabase() { ActiveAndroid.initialize(this)
    }
    companion object {
        var instance : App?= null
            private set
        fun getAppContext(): Context {
            return instance!!.applicationContext
        }
    }
}
