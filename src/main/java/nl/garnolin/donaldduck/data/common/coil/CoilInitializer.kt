package nl.garnolin.donaldduck.data.common.coil

import android.app.ActivityManager
import android.content.Context
import androidx.startup.Initializer
import coil.CoilImageLoaderFactory
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.DependencyGraphInitializer
import okhttp3.OkHttpClient
import zx.CoilEntryPoint
import java.util.Locale

/**
 * Startup initializer that sets up Coil's singleton image loader; DependencyGraphInitializer is
 * created before it.
 */
class CoilInitializer : Initializer<Unit> {

    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    lateinit var imageLoader: ImageLoader
    lateinit var okHttpClient: OkHttpClient

    /**
     * Coil's network fetcher; it reads okHttpClient only when the first image is fetched.
     */
    val fetcherFactory by lazy { OkHttpNetworkFetcherFactory(callFactory = { okHttpClient }) }

    var cachePrepared = false
    var initialized = false
    private var debug: Boolean = false

    /**
     * Reads the device's memory class and installs the image loader.
     *
     * @param context Application context
     */
    override fun create(context: Context) {
        val component = EntryPointAccessors.fromApplication(context, CoilEntryPoint::class.java)
        okHttpClient = component.unauthenticatedHttpClientProvider().get() as OkHttpClient
        debug = "release".lowercase(Locale.ROOT) != "release"
        val activityManager: ActivityManager? = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Without an ActivityManager the device is treated as a low RAM device
        val isLowRamDevice = activityManager?.isLowRamDevice ?: true
        // A low RAM device decodes into RGB_565 (see CoilImageLoaderFactory).
        cachePrepared = isLowRamDevice
        initialized = true
        imageLoader = CoilImageLoaderFactory(this).newImageLoader(context)
        val appScope = component.applicationScope()
        // The loader is installed inside a coroutine, so it may not be in place when create
        // returns. setUnsafe replaces any singleton Coil already made.
        appScope.launch(appScope.first) {
            SingletonImageLoader.setUnsafe(imageLoader)
        }
    }

    /**
     * Returns the initializers that must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(DependencyGraphInitializer::class.java)
}
