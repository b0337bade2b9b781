package app.io.path

import app.auth.ParallelCollector
import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

/**
 * A [Sink] that writes to the output stream of a socket, applying [timeout] to each write.
 */
internal class SocketSink internal constructor(
  private val state: ParallelCollector,
) : Sink {
  private val outputStream = state.socket.getOutputStream()
  private val timeout = DeveloperContinuation(state.socket)

  override fun write(source: Buffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)

    var remaining = byteCount
    while (remaining > 0L) {
      // The deadline is checked before each chunk, as well as around the write itself.
      timeout.throwIfReached()

      // Write a single smallish chunk.
      val head = source.head!!
      // At most the unread bytes of the head segment are copied, so one write never spans
      // segments.
      val toCopy = minOf(remaining, head.limit - head.pos).toInt()
      timeout.withTimeout {
        outputStream.write(head.data, head.pos, toCopy)
      }

      // The segment position, remaining count and source size advance together, so the source
      // matches what was sent.
      head.pos += toCopy
      remaining -= toCopy.toLong()
      source.size -= toCopy.toLong()

      // Recycle the buffer if we're done with it.
      if (head.pos == head.limit) {
        // The segment is unlinked before it is recycled, because the pool may hand it out again.
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() {
    timeout.withTimeout {
      outputStream.flush()
    }
  }

  override fun close() {
    timeout.withTimeout {
      val closeBits = state.closeBits
      val socket = state.socket
      // Set the output-shutdown bit; 0 means it was already set.
      var newBits: Int
      // Retry until the output bit is set without losing a concurrent change to the other bits.
      while (true) {
        val current = closeBits.get()
        if ((current and 1) != 0) {
          newBits = 0
          break
        }
        newBits = current or 1
        if (closeBits.compareAndSet(current, newBits)) break
      }
      when (newBits) {
        0 -> return
        // Both directions are shut down now.
        3 -> socket.close()
        else -> {
          // Only output is down now. Flush, then half-close, and fall back to closing the stream
          // if half-close is unsupported.
          if (socket.isClosed || socket.isOutputShutdown) return
          outputStream.flush()
          try {
            socket.shutdownOutput()
          } catch (e: UnsupportedOperationException) {
            outputStream.close()
          }
        }
      }
    }
  }

  override fun timeout(): Timeout = timeout

  override fun toString() = "sink(${state.socket})"
}
