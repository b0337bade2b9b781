/*
 * Wraps an input stream, forwarding every read, skip and close, and makes available() report 1 GB
 * until some read returns -1, then 0 from then on. Callers that size work by available() therefore
 * see a large count while data may remain. skip never changes the count, so reaching the end by
 * skipping alone leaves it at 1 GB.
 */
package app.decode;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapper that reports a large {@link #available()} count until the
 * wrapped stream reaches its end, and zero afterwards.
 */
public final class LimitedInputStream extends InputStream {

    public final InputStream wrapped;
    /**
     * Set to 0 only by a read that hits end of stream, and never lowered by the bytes actually
     * read.
     */
    public int remaining;

    public LimitedInputStream(InputStream wrapped) {
        this.wrapped = wrapped;
        remaining = 1024 * 1024 * 1024; // 1 GB
    }

    @Override
    public int available() {
        return remaining;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public int read() throws IOException {
        int result = wrapped.read();
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int result = wrapped.read(buffer);
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        int result = wrapped.read(buffer, offset, byteCount);
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }
}
