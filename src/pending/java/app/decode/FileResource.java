/*
 * Closable handle that exposes a path, its file system, metadata, and a buffered source over that
 * file.
 */
package app.decode;

import app.util3.DiscoverScreenKt;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

public interface FileResource extends AutoCloseable {
    Path getPath();

    FileSystem getFileSystem();

    DiscoverScreenKt getMetadata();

    BufferedSource getSource();
}
