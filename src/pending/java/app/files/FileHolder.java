package app.files;

import app.jobs.CoroutineContextHolder;

import semaphore.IdSet;

/**
 * Simple holder that pairs a {@link IdSet} with a {@link CoroutineContextHolder}.
 *
 */
public final class FileHolder {
    /**
     * Both references are final and are assigned only in the constructor.
     */
    public final IdSet store;
    public final CoroutineContextHolder file;

    public FileHolder(IdSet idSet, CoroutineContextHolder coroutineContextHolder) {
        this.store = idSet;
        this.file = coroutineContextHolder;
    }
}
