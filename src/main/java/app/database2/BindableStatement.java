/*
 * Closeable statement with positional parameter binders; bindDouble alone takes the value before
 * the index.
 */
package app.database2;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
