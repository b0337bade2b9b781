/*
 * Routes maintenance of an LruCache and its PooledHolder through one private lock object. clear,
 * size, remove, resize and trimToSize each run their whole body inside synchronized(lock), so
 * these calls never interleave with one another.
 */
package app.cache;

import app.util.PooledHolder;

import java.util.LinkedHashMap;

public final class SynchronizedCache {
    public final LruCache cache;
    public final PooledHolder stats;
    public final Object lock;

    public SynchronizedCache(LruCache cache, PooledHolder stats) {
        this.cache = cache;
        this.stats = stats;
        this.lock = new Object();
    }

    public final void clear() {
        synchronized (this.lock) {
            // -1 lies below any non-negative size, so no entry fits the limit; the holder's count
            // and map are then reset separately.
            this.cache.lruMap.trimToSize(-1L);
            PooledHolder pooledHolder = this.stats;
            pooledHolder.size = 0;
            ((LinkedHashMap) pooledHolder.data).clear();
        }
    }

    public final long size() {
        long size;
        synchronized (this.lock) {
            // Reading under the lock means the size is never seen partway through a remove or trim
            // done here.
            size = this.cache.lruMap.getSize();
        }
        return size;
    }

    public final void remove(CacheKey track) {
        synchronized (this.lock) {
            LruMap lruMap = this.cache.lruMap;
            Object removed = ((LinkedHashMap) lruMap.map).remove(track);
            // The running size drops only when the key was present, but the key is taken out of
            // the holder's map either way.
            if (removed != null) {
                lruMap.size = lruMap.getSize() - lruMap.sizeOf(track, removed);
                lruMap.entryRemoved(track, removed, null);
            }
            ((LinkedHashMap) this.stats.data).remove(track);
        }
    }

    public final void resize(long maxSize) {
        synchronized (this.lock) {
            LruMap lruMap = this.cache.lruMap;
            // The limit is stored before trimming, so later puts compare weights against the new
            // value.
            lruMap.maxSize = maxSize;
            lruMap.trimToSize(maxSize);
        }
    }

    public final void trimToSize(long maxSize) {
        synchronized (this.lock) {
            // Trims without changing maxSize, so later puts may grow the cache back up to the old
            // limit.
            this.cache.lruMap.trimToSize(maxSize);
        }
    }
}
