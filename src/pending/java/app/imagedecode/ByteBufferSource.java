/*
 * okio Source that streams a ByteBuffer's remaining bytes; reading moves only a slice's position,
 * not the caller's buffer.
 */
package app.imagedecode;

import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class ByteBufferSource implements Source {

    public final ByteBuffer buffer;

    public final int capacity;


    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
        this.capacity = this.buffer.capacity();
    }

    public final Timeout timeout() {
        return Timeout.NONE;
    }

    /**
     * Caps the slice's limit at position plus byteCount, bounded by capacity, and writes that
     * range into sink. For example, capacity 10, position 4 and byteCount 100 give limit 10 and
     * return 6. Returns -1 once position reaches capacity.
     */
    public final long read(Buffer sink, long byteCount) {
        ByteBuffer buffer = this.buffer;
        if (buffer.position() == this.capacity) {
            return -1;
        }
        int newPosition = (int) (buffer.position() + byteCount);
        int bufferCapacity = this.capacity;
        buffer.limit(newPosition <= bufferCapacity ? newPosition : bufferCapacity);
        return sink.write(buffer);
    }

    public final void close() {
    }
}
