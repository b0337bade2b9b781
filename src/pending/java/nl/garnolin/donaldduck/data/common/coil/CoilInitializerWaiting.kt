package nl.garnolin.donaldduck.data.common.coil

import bi0.ImageLoader
import app.di.SingletonComponentImpl
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

// CoilInitializer (this path's first-commit file, merged in the build with the second first-commit
// CoilInitializer, data/networking, which installs Coil's singleton loader): its create's cache
// steps, unchanged. They wait for names held nowhere: bi0.ImageLoader (a loader with
// updateCacheSize(): Boolean), app.di.SingletonComponentImpl (the singleton component with
// imageLoaderProvider, storageProvider (isCachePrepared(isLowRamDevice)), applicationContextModule
// and a static applicationScope()). In the build, cachePrepared is the low-RAM flag that
// CoilImageLoaderFactory reads, and the loader is that factory's.
    lateinit var imageLoader: ImageLoader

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
