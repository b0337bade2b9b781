/*
 * At startup, after the app's WorkManager initializer, queues one single run of the cache-expiry
 * worker through the WorkManager taken from the entry point.
 */
package nl.garnolin.donaldduck.data.offline

import android.content.Context
import androidx.startup.Initializer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.EntryPointAccessors
import di.AppModule
import app.di.AppComponent2
import nl.garnolin.donaldduck.data.DuckWorkManagerInitializer

class ExpirationInitializer : Initializer<Unit> {
    private lateinit var workManager: WorkManager

    /**
     * Listing DuckWorkManagerInitializer makes App Startup set up WorkManager before workManager()
     * is requested below.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(DuckWorkManagerInitializer::class.java)

    override fun create(context: Context) {
        workManager = (EntryPointAccessors.fromApplication(context, AppComponent2::class.java) as AppModule).workManager()
        val expirationWorker = OneTimeWorkRequest.Builder(ExpireFilesUseCase::class.java).build()

        workManager.enqueue(expirationWorker)
    }
}
