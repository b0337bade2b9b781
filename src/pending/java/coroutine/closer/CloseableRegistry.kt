package coroutine.closer

import app.analytics.flags.SharedLock
import app.continuation2.GeneralUtils

class CloseableRegistry {

    @Volatile
    private var disposed = false

    private val lock = SharedLock(9)
    private val taggedCloseables = LinkedHashMap<Any, AutoCloseable>()
    private val closeables = LinkedHashSet<AutoCloseable>()

    /**
     * Adds the given [closeable] to the registry, if it is not already registered.
     *
     * If the registry is closed already, the given [closeable] will be closed immediately.
     */
    fun addCloseable(closeable: AutoCloseable) {
        // Checked without the lock because disposed is volatile; a closeable added after disposal
        // is closed at once.
        if (disposed) {
            closeQuietly(closeable)
            return
        }

        synchronized(lock) {
            // Adding the same closeable twice keeps one entry, in insertion order.
            closeables += closeable
        }
    }

    companion object {
        /** Releases the underlying resource, rethrowing any [Exception] wrapped in a [RuntimeException]. */
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.let {
                    GeneralUtils.releaseResource(it)
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
