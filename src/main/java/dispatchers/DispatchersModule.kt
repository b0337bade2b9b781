package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the coroutine dispatchers that the singleton component hands to its objects.
 */
object DispatchersModule {
    /** Dispatcher for disk and network work. */
    @JvmStatic
    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** Dispatcher of the main (UI) thread. */
    @JvmStatic
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
