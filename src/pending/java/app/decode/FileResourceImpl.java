/*
 * Gives guarded access to one file path through a lazily opened buffered source. One lock makes
 * getPath, getSource and close mutually exclusive. getSource opens the source on its first call
 * and returns that same object afterwards; once close has run, getPath and getSource throw
 * IllegalStateException. close releases the source first and then the extra closeable.
 * getFileSystem reads only a final field and takes no lock, and getMetadata always returns null.
 */
package app.decode;

import app.util3.DiscoverScreenKt;

import app.continuation2.GeneralUtils;

import okio.Path;
import okio.RealBufferedSource;
import okio.BufferedSource;
import io.BufferUtils;
import okio.FileSystem;

public final class FileResourceImpl implements FileResource {
    public final Path path;
    public final FileSystem fileSystem;
    public final String name;
    public final AutoCloseable closeable;
    public final Object lock;

    /**
     * Set only by close and never cleared, so a closed resource cannot be reopened.
     */
    public boolean closed;
    public RealBufferedSource bufferedSource;

    public FileResourceImpl(Path path, FileSystem filesystem, String name, AutoCloseable closeable) {
        this.path = path;
        this.fileSystem = filesystem;
        this.name = name;
        this.closeable = closeable;
        lock = new Object();
    }

    @Override
    public Path getPath() {
        synchronized (lock) {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            return path;
        }
    }

    @Override
    public FileSystem getFileSystem() {
        return fileSystem;
    }

    @Override
    public DiscoverScreenKt getMetadata() {
        return null;
    }

    @Override
    public BufferedSource getSource() {
        synchronized (lock) {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (bufferedSource == null) {
                // Opened at most once per instance while the lock is held, so concurrent callers
                // share one source.
                bufferedSource = BufferUtils.buffer(fileSystem.source(path));
            }
            return bufferedSource;
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            closed = true;
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (RuntimeException e) {
                    // A runtime failure here ends close early, so the extra closeable below is not
                    // released; checked failures are swallowed and the closeable is still
                    // released.
                    throw e;
                } catch (Exception e) {
                    // Checked failures while closing are ignored.
                }
            }

            if (closeable != null) {
                try {
                    GeneralUtils.releaseResource(closeable);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // Checked failures while closing are ignored.
                }
            }
        }
    }
}
