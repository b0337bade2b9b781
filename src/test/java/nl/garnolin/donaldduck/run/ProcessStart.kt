package nl.garnolin.donaldduck.run

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import java.nio.ByteBuffer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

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
    // Android's runtime gives each process a default handler for uncaught exceptions, and
    // Crashlytics (started by Firebase's provider) hands such an exception on to it; with none, as
    // in the test JVM, Crashlytics exits the JVM. This one reports the exception as the JVM does.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
    // The native graphics set up their NIO buffer constants on the thread that first uses them; set
    // up by an image decode on a background thread, they now and then abort the JVM: set them up here.
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    return app
}

/**
 * Compose's main-thread dispatcher is made once per JVM. A test that ends while it has its turn
 * posted on the main looper (which Robolectric empties between tests) leaves it marked as posted for
 * ever: nothing dispatched to it runs again, and no later screen recomposes. Let it post its turn anew.
 */
fun forgetComposeDispatch() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (posted in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(posted).apply { isAccessible = true }.setBoolean(main, false)
    }
    main.dispatch(EmptyCoroutineContext) {}
}

/** Forgets what an earlier test left of the app's process: WorkManager, App Startup, the audio SDK and Compose's dispatch. */
fun forgetAppProcess() {
    workqueue.forgetWorkManager()
    forgetAppStartup()
    forgetComposeDispatch()
}

/** A new process: nothing left from an earlier test, and the app's providers created. */
fun startAppProcess(): Application {
    forgetAppProcess()
    return createAppProviders()
}
