/*
 * Extends FileStore with existence checks and parent-first directory creation, and points an
 * AudioTrack at a Dispatcher's target device.
 */
package app.ui

import android.media.AudioDeviceInfo
import android.media.AudioTrack
import app.dispatch2.Dispatcher
import metadata.FileMetadata
import storage.FilePath
import storage.FileStore
import java.io.FileNotFoundException

/**
 * Ensures that all directories in [dir] exist, creating the missing ones from the outermost inwards.
 */
fun FileStore.createDirectories(
    dir: FilePath
) {
    val directoriesToMake = ArrayDeque<FilePath>()
    var current: FilePath? = dir

    // Climbs through parents until one exists or none remain, adding each to the front; with /a
    // present and dir /a/b/c, it creates /a/b, then /a/b/c.
    while (current != null && !exists(current)) {
        directoriesToMake.addFirst(current)
        current = current.parent()
    }

    for (directory in directoriesToMake) {
        createDirectory(directory)
    }
}

fun FileStore.exists(path: FilePath): Boolean = this.metadataOrNull(path) != null

fun FileStore.getMetadataOrThrow(path: FilePath): FileMetadata {
    return this.metadataOrNull(path) ?: throw FileNotFoundException("no such file: $path")
}

/**
 * Sets preferred device for [AudioTrack].
 */
fun AudioTrack.setPreFerredDevice(
    next: Dispatcher?
) {
    // A null Dispatcher passes null.
    setPreferredDevice(next?.target as AudioDeviceInfo?)
}
