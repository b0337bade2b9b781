package app.decode;

import app.util3.DiscoverScreenKt;

import io.BufferedSource;
import io.FileSystem;
import io.Path;

/**
 * A file path with its file system and buffered source, released through close.
 */
public interface FileResource extends AutoCloseable {
    Path getPath();

    FileSystem getFileSystem();

    DiscoverScreenKt getMetadata();

    BufferedSource getSource();
}
