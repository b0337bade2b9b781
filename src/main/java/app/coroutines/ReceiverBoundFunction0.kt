package app.coroutines

import android.os.Looper

/**
 * A bound zero-argument function; [kind] selects which call is made on [receiver].
 */
class ReceiverBoundFunction0(
    private val kind: Int,
    private val receiver: Any,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Kinds 5 to 7 ignore the receiver and only inspect the calling thread.
        5 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
        6 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
        7 -> !Looper.getMainLooper().isCurrentThread
        else -> throw IllegalStateException("ReceiverBoundFunction0 kind $kind waits (ReceiverBoundFunction0Waiting.kt)")
    }
}
