/*
 * Copies all of a read channel into a ByteBufferChannel. If the source is also a
 * ByteBufferChannel, the channel's own direct copy is used; otherwise the bytes go through a
 * pooled-buffer loop. The file also adds loaded and failed shortcuts for a LoadStateOwner.
 */
package app.ui

import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.internal.ChunkBuffer
import loading.LoadStateOwner

suspend fun ByteReadChannel.copyAll(writeChannel: ByteBufferChannel): Long {
    // Copying a channel into itself throws IllegalArgumentException.
    require(this !== writeChannel)

    return if (this is ByteBufferChannel) {
        writeChannel.copyDirect(this, Long.MAX_VALUE)
    } else {
        copyTo(writeChannel, limit = Long.MAX_VALUE)
    }
}

// Copies through a pooled buffer; without auto-flush the destination is flushed whenever the source runs dry.
suspend fun ByteReadChannel.copyTo(writeChannel: ByteBufferChannel, limit: Long): Long {
    val buffer = ChunkBuffer.Pool.borrow()
    val flushNeeded = !writeChannel.autoFlush
    try {
        var copied = 0L

        while (copied < limit) {
            // Each pass caps the buffer at the bytes still allowed. With limit 10 and 4 already
            // copied, at most 6 are read.
            buffer.resetForWrite(minOf(buffer.capacity.toLong(), limit - copied).toInt())
            val rc = readAvailable(buffer)
            if (rc == -1) break

            writeChannel.writeFully(buffer)
            copied += rc
            if (flushNeeded && availableForRead == 0) {
                writeChannel.flush()
            }
        }

        return copied
    } catch (cause: Throwable) {
        // On any failure the destination is closed with the cause and the error is rethrown. The
        // finally block still returns the buffer to the pool.
        writeChannel.close(cause)
        throw cause
    } finally {
        buffer.release(ChunkBuffer.Pool)
    }
}

val LoadStateOwner.isLoaded: Boolean
    get() = this.loadState().loaded

val LoadStateOwner.isFailed: Boolean
    get() = this.loadState().failed
