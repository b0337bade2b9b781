package nl.garnolin.donaldduck.run

import android.app.Application
import android.content.ContentProvider
import leakcanary.AppWatcher
import app.auth3.TokenStore
import be.pellatix.tracking.config.InitConfigHandler
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import android.graphics.Bitmap
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.RoomDatabase
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.google.firebase.provider.FirebaseInitProvider
import dagger.internal.DoubleCheck
import org.robolectric.Robolectric
import java.nio.ByteBuffer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** App Startup keeps one instance per JVM (and the audio SDK it installs, and LeakCanary's watcher): forget them, as a new process has none. */
fun forgetAppStartup() {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // LeakCanary's object watcher, installed by its provider, refuses a second install in one process.
    AppWatcher::class.java.getDeclaredField("installCause").apply { isAccessible = true }.set(null, null)
    forgetAudioSdk()
}

/**
 * Creates the content providers that the system creates as the app's process starts (Robolectric
 * creates none): Firebase's init provider, LeakCanary's installer, then App Startup's, which runs
 * the app's initializers.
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
    @Suppress("UNCHECKED_CAST")
    val leakCanary = Class.forName("leakcanary.internal.MainProcessAppWatcherInstaller") as Class<ContentProvider>
    Robolectric.setupContentProvider(leakCanary, "${app.packageName}.leakcanary-installer")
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

/**
 * The process lifecycle is made once per JVM: the observers that an earlier test's app added to it
 * (the app-foreground StartupObserver, the tracking SDK's) would work on with that app's component
 * at a later test's start, and the activities that a test left started would keep a later one's
 * first activity from bringing the process to the foreground. A new process has no observers and
 * no started activities.
 */
fun forgetProcessLifecycle() {
    val owner = ProcessLifecycleOwner.get()
    val registry = owner.lifecycle as LifecycleRegistry
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry)
    for (observer in (observers as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }) registry.removeObserver(observer)
    for ((field, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
        ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
    }
    if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) registry.currentState = Lifecycle.State.CREATED
}

/**
 * Coil's singleton loader outlives a test, and its default disk cache is one folder for the JVM (on
 * a device, in the app's cache): the stub servers' ports come round again, and an earlier test's
 * image (or an entry it left half written) would answer a later test's URL without the server being
 * asked. A new process has its own loader; the stubs' URLs mean nothing cached before.
 */
@OptIn(DelicateCoilApi::class)
fun forgetImages() {
    SingletonImageLoader.get(ApplicationProvider.getApplicationContext()).diskCache?.clear()
    SingletonImageLoader.reset()
}

private val appsLeftOpen = mutableSetOf<DonaldDuckApp>()

/**
 * Closes the Room databases that the apps of ended tests opened (their component's single
 * instances), once WorkManager's work is drained: left open, the garbage collector closes them after
 * the test's SQLite is gone, which now and then aborts the JVM. Room's close waits for the queries
 * under way; a later one throws in its own thread. The current test's app's are closed only at its
 * [end]: a test may start its app's process again.
 */
fun closeAppDatabases(end: Boolean) {
    val current = ApplicationProvider.getApplicationContext<Application>() as? DonaldDuckApp
    current?.let { appsLeftOpen += it }
    val instance = DoubleCheck::class.java.getDeclaredField("instance").apply { isAccessible = true }
    for (app in appsLeftOpen.filter { end || it !== current }) {
        val component = app.generatedComponent()
        for (field in component.javaClass.declaredFields) {
            val provider = field.apply { isAccessible = true }.get(component) as? DoubleCheck<*> ?: continue
            (instance.get(provider) as? RoomDatabase)?.close()
        }
        appsLeftOpen -= app
    }
}

/**
 * Forgets what an earlier test left of the app's process: the images loaded, WorkManager, the app's
 * databases (the current app's only at a test's [end]), App Startup, the audio SDK, Compose's
 * dispatch and the process lifecycle's observers.
 */
fun forgetAppProcess(end: Boolean = true) {
    forgetImages()
    workqueue.forgetWorkManager()
    closeAppDatabases(end)
    forgetAppStartup()
    forgetComposeDispatch()
    forgetProcessLifecycle()
    // The tracking SDK's static instance: a new process has none until its start makes one.
    InitConfigHandler.INSTANCE = null
}

/**
 * A new process: nothing left from an earlier test, the app pointed at the backend at [backend]
 * when one is given (the environment setting, which the app reads as its process starts: its
 * start builds the API clients), the session's access [token] kept from an earlier run when one is
 * given, and the app's providers created.
 */
fun startAppProcess(backend: String? = null, token: String? = null): Application {
    forgetAppProcess(end = false)
    if (backend != null || token != null) runBlocking {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        if (backend != null) component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend)
        if (token != null) component.preferencesStorage.get().put(TokenStore.accessTokenKey, token)
    }
    return createAppProviders()
}
