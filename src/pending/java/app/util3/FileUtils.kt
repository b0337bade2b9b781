package app.util3

import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import tracking.TrackingEvent
import tracking.TrackingEventType

fun toDescriptor(name: String, parameters: Map<String, Any?>, type: TrackingEventType): TrackingEvent {
    return TrackingEvent(name, parameters, type)
}

/**
 * Runtime exceptions from close propagate; nothing is opened when B(path) holds.
 */
fun si0.n_2.closeQuietly(path: si0.a0_2) {
    if (!B(path)) {
        val closeable: Closeable = X(path, false)
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Other failures while closing are ignored.
        }
    }
}

/**
 * A missing directory counts as empty. Every child is attempted, and only the first IOException is
 * rethrown once all are done.
 */
fun si0.n_2.deleteRecursively(path: si0.a0_2) {
    val children = try {
        L(path)
    } catch (e: FileNotFoundException) {
        emptyList<si0.a0_2>()
    }

    var exception: IOException? = null
    val iterator = children.iterator()
    while (iterator.hasNext()) {
        val segment = iterator.next() as si0.a0_2
        try {
            if (fe.t_2.c(this, segment).c) {
                deleteRecursively(segment)
            }
            o(segment)
        } catch (e: IOException) {
            if (exception == null) exception = e
        }
    }
    if (exception != null) throw exception
}
