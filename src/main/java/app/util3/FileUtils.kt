/*
 * Okio FileSystem helpers. closeQuietly creates an empty file at a path when none exists, and
 * deleteRecursively removes everything under a directory, depth first. toDescriptor wraps its
 * arguments in a tracking event.
 */
package app.util3

import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path
import tracking.MCDPGTrackingEvent
import tracking.TrackingType as TrackingEventType

// The SDK's event (tracking.EventDispatcher dispatches it), internal as it is.
@Suppress("UNCHECKED_CAST")
internal fun toDescriptor(name: String, parameters: Map<String, Any?>, type: TrackingEventType): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(name, parameters as Map<String, Any>, type)
}

fun FileSystem.closeQuietly(path: Path) {
    if (!exists(path)) {
        // With mustCreate false the sink creates the missing file, and closing it at once leaves
        // it empty.
        val closeable: Closeable = sink(path, false)
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Other failures while closing are ignored.
        }
    }
}

fun FileSystem.deleteRecursively(path: Path) {
    val children = try {
        list(path)
    } catch (e: FileNotFoundException) {
        emptyList<Path>()
    }

    var exception: IOException? = null
    val iterator = children.iterator()
    while (iterator.hasNext()) {
        val segment = iterator.next() as Path
        try {
            if (metadata(segment).isDirectory) {
                deleteRecursively(segment)
            }
            // A directory's children are removed before the directory itself, and the path passed
            // in is never deleted.
            delete(segment)
        } catch (e: IOException) {
            // Only the first IOException is kept, and it is thrown once every child has been
            // tried.
            if (exception == null) exception = e
        }
    }
    if (exception != null) throw exception
}
