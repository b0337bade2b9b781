package app.ui

import android.media.AudioDeviceInfo
import app.dispatch2.Dispatcher
import app.io.path.SearchUtils
import g6.AudioPlayer
import storage.Bounds
import storage.BufferedByteSource
import storage.ByteSequence
import kotlin.math.max
import kotlin.math.min

/**
 * Finds the first occurrence of [bytes] in this source.
 *
 * @throws IllegalStateException if the source is closed.
 */
fun BufferedByteSource.indexOf(bytes: ByteSequence): Long {
    return indexOf(bytes, bytes.size(), 0L, Long.MAX_VALUE)
}

/**
 * Finds the first occurrence of the first [byteCount] bytes of [bytes] in this source.
 *
 * @param fromIndex the offset in the receiver at which to start.
 * @param toIndex the offset in the receiver at which to end.
 * @return the index of the match, or -1 if there is none.
 *
 * @throws IllegalStateException if the source is closed.
 */
fun BufferedByteSource.indexOf(bytes: ByteSequence, byteCount: Int, fromIndex: Long, toIndex: Long): Long {
    val buffer = this.buffer
    // A byteCount outside 0..bytes.size is rejected even before the closed check.
    Bounds.checkOffsetAndCount(bytes.size().toLong(), 0L, byteCount.toLong())
    if (closed) throw IllegalStateException("closed")

    var startIndex = fromIndex
    while (true) {
        val result = SearchUtils.indexOf(buffer, bytes, startIndex, toIndex, byteCount)
        if (result != -1L) {
            return result
        }

        // A match may straddle the end of the buffered data, so check its suffixes before reading more.
        val lastBufferSize = buffer.size
        // This is the earliest start a straddling match could have. With 100 buffered bytes and a
        // 4-byte pattern, the next pass resumes at 97.
        val resumeIndex = lastBufferSize - byteCount + 1L
        // If that start is at or past toIndex, no full match can fit in range.
        if (resumeIndex >= toIndex) return -1L

        // Here the buffer already covers toIndex. The search keeps reading only while a buffer
        // suffix of at least minLength bytes equals a prefix of the pattern; with none, it returns
        // -1.
        if (lastBufferSize >= toIndex) {
            val minLength = max(1L, lastBufferSize - toIndex + 1L).toInt()
            var length = min(byteCount.toLong(), buffer.size - startIndex + 1L).toInt() - 1
            if (minLength > length) return -1L
            while (!buffer.rangeEquals(buffer.size - length, bytes, length)) {
                if (length == minLength) return -1L
                length--
            }
        }

        // Data is read in 8192-byte steps, and the end of the source ends the search with -1.
        val requested = 8192L
        if (source.read(buffer, requested) == -1L) break
        startIndex = max(startIndex, resumeIndex)
    }
    return -1L
}

fun AudioPlayer.onPreferredDeviceChanged(next: Any?) {
    // A null device clears the stored Dispatcher, is passed to the listener and clears the track's
    // preference. The listener gets the raw device, the track gets the wrapped one.
    val value = next as AudioDeviceInfo?

    val new = value?.let { Dispatcher(24, it) }
    preferredDevice = new
    deviceListener?.onDeviceChanged(value)
    audioTrack?.setPreFerredDevice(preferredDevice)
}
