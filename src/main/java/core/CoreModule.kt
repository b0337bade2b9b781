package core

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dispatchers.DispatchersModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The core provisions the singleton component's providers call: the coroutine dispatchers its
 * objects run on and the Firebase remote config instance.
 */
object CoreModule {
    /** Disk and network work: the same dispatcher the component's own functions hand out. */
    @JvmStatic
    fun ioDispatcher(): CoroutineDispatcher = DispatchersModule.backgroundDispatcher()

    /** CPU-bound work (mapping, sorting). */
    @JvmStatic
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** The default Firebase app's remote config. */
    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
