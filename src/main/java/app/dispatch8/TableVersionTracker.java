/*
 * Holds per-table arrays sized once at construction, plus two separate locks and two volatile
 * flags that other threads can read without taking a lock.
 */
package app.dispatch8;

import java.util.concurrent.locks.ReentrantLock;

public final class TableVersionTracker {
    public volatile boolean pendingSync;
    public volatile boolean stopped;
    public final ReentrantLock lock = new ReentrantLock();
    public final long[] versions;
    public final boolean[] dirty;
    public final ReentrantLock syncLock;

    public TableVersionTracker(int tableCount) {
        // versions and dirty both have length tableCount, so one index refers to the same table in
        // each; a negative count throws NegativeArraySizeException.
        this.versions = new long[tableCount];
        this.dirty = new boolean[tableCount];
        this.syncLock = new ReentrantLock();
    }
}
