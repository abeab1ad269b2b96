/*
 * Sets up process-wide state at startup: the static instance read from Kotlin and Java, Timber
 * debug logging, and Koin with the network, JSON, repository and view-model modules.
 */
package ixvelio.app.remove

import android.app.Application
import di2.JsonModule
import di2.NetworkModule
import di2.RepositoryModule
import di2.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that anything reading instance afterwards finds it set,
        // because a lateinit read before this assignment throws.
        instance = this
        Timber.plant(Timber.DebugTree())
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(NetworkModule.module, JsonModule.module, RepositoryModule.module, ViewModelModule.module)
        }
    }

    companion object {
        /** The running application; read from Java as the static field IxveLioApplication.instance. */
        lateinit var instance: IxveLioApplication
    }
}
