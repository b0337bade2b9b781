package app.files;

import app.jobs.CoroutineContextHolder;

import kotlinx.coroutines.sync.Mutex;

/**
 * Simple holder that pairs a {@link Mutex} with a {@link CoroutineContextHolder}.
 *
 */
public final class FileHolder {
    /**
     * Both references are final and are assigned only in the constructor.
     */
    public final Mutex store;
    public final CoroutineContextHolder file;

    public FileHolder(Mutex idSet, CoroutineContextHolder coroutineContextHolder) {
        this.store = idSet;
        this.file = coroutineContextHolder;
    }
}
