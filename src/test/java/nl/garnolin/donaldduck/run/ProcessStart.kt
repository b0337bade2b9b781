package nl.garnolin.donaldduck.run

import android.app.Application
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/** App Startup keeps one instance per JVM (and the audio SDK it installs): forget them, as a new process has none. */
fun forgetAppStartup() {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    forgetAudioSdk()
}

/**
 * Creates the content providers that the system creates as the app's process starts (Robolectric
 * creates none): Firebase's init provider, then App Startup's, which runs the app's initializers.
 */
fun createAppProviders(): Application {
    val app = ApplicationProvider.getApplicationContext<Application>()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    return app
}

/** A new process: no WorkManager, App Startup or audio SDK left from an earlier test; the app's providers created. */
fun startAppProcess(): Application {
    workqueue.forgetWorkManager()
    forgetAppStartup()
    return createAppProviders()
}
