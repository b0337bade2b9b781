/*
 * Forwards an okio source and adds one of two behaviours, chosen by which constructor runs. The
 * kind field set there decides whether read or close does the extra work.
 */
package app.decode;

import resource.ClosableHolder;

import okio.ForwardingSource;
import io.Buffer;
import io.Source;

public final class ClosingSource extends ForwardingSource {
    // 0: remembers the last read failure in attachment; 1: closes the attached holder too.
    public final int kind;
    public Object attachment;

    public ClosingSource(Source source) {
        super(source);
        kind = 0;
    }

    public ClosingSource(Source source, ClosableHolder closable) {
        super(source);
        kind = 1;
        attachment = closable;
    }

    @Override
    public void close() {
        switch (kind) {
            case 1:
                ((ClosableHolder) attachment).closeable.close();
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        switch (kind) {
            case 0:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    // A later failing read overwrites this, so only the most recent failure is
                    // kept; the exception is still rethrown to the caller.
                    attachment = e;
                    throw e;
                }
            default:
                return super.read(sink, byteCount);
        }
    }
}
