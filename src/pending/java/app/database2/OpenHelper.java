/*
 * Closeable owner of a named database that yields a writable SqlDatabase and toggles write-ahead
 * logging.
 */
package app.database2;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    String getDatabaseName();

    SqlDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
