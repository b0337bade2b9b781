/*
 * Wraps a ByteBuffer as a DiscoverScreenKt subtype, storing the given reference without copying
 * it.
 */
package app.decode;

import app.util3.DiscoverScreenKt;

import java.nio.ByteBuffer;

public final class ByteBufferData extends DiscoverScreenKt {
    public final ByteBuffer buffer;

    public ByteBufferData(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
