/*
 * Sets up the app process: Hilt injects the fields during super.onCreate(), then the notification
 * channel is ensured before NotificationScheduler.scheduleAll runs, and WorkManager is given a
 * configuration built around the injected HiltWorkerFactory.
 */
package com.elriza.goyalgiftinventory

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.elriza.goyalgiftinventory.notification.NotificationHelper
import com.elriza.goyalgiftinventory.notification.NotificationScheduler
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class GgcApplication : Hilt_GgcApplication(), Configuration.Provider {

    /**
     * Assigned by Hilt inside super.onCreate(), and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        NotificationHelper.ensureChannel(this)
        NotificationScheduler.scheduleAll(this)
    }

    /**
     * Built fresh on each read, so WorkManager constructs workers through the Hilt factory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
