package nl.garnolin.donaldduck.data.common.coil

import android.app.ActivityManager
import android.content.Context
import androidx.startup.Initializer
import bi0.ImageLoader
import dagger.hilt.android.EntryPointAccessors
import app.di.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.DependencyGraphInitializer
import zx.CoilEntryPoint
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Startup initializer that reads the cache state from the component; DependencyGraphInitializer is
 * created before it.
 */
class CoilInitializer : Initializer<Unit> {

    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    lateinit var imageLoader: ImageLoader

    var cachePrepared = false
    var initialized = false

    /**
     * Reads the cache setting and starts the background Coil setup.
     *
     * @param context Application context
     */
    override fun create(context: Context) {
        // The cast throws ClassCastException if the entry point is not a SingletonComponentImpl.
        val component = EntryPointAccessors.fromApplication(context, CoilEntryPoint::class.java) as SingletonComponentImpl
        imageLoader = component.imageLoaderProvider.get()
        val activityManager: ActivityManager? = component.applicationContextModule.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Without an ActivityManager the device is treated as a low RAM device
        val isLowRamDevice = activityManager?.isLowRamDevice ?: true
        val storage = component.storageProvider.get()
        // Blocks the calling thread until storage answers, so cachePrepared is set before the
        // coroutine below reads it.
        cachePrepared = runBlocking(EmptyCoroutineContext) {
            storage.isCachePrepared(isLowRamDevice)
        }
        initialized = true
        val appScope = SingletonComponentImpl.applicationScope()
        // This runs in the application scope, so it can finish after create has returned.
        appScope.launch(appScope.coroutineContext) {
            if (!initialized) {
                return@launch
            }
            if (cachePrepared) {
                // Coil is configured, so the cache size can be updated
                initialized = imageLoader.updateCacheSize()
                // After a successful update cachePrepared becomes false, so a prepared cache is
                // resized once.
                cachePrepared = !initialized
            }
        }
    }

    /**
     * Returns the initializers that must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(DependencyGraphInitializer::class.java)
}
