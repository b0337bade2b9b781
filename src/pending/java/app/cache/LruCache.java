/*
 * Weight-bounded cache built on an LruMap. The constructor gives that map an access-ordered
 * LinkedHashMap and the limit. put wraps each value in a StrongEntry, keeps the running size
 * current when entries are replaced, and then trims. A value heavier than the whole limit is not
 * stored in the map: any old entry under its key is removed, and the value goes to the
 * PooledHolder through addReference.
 */
package app.cache;

import app.util.PooledHolder;

import java.util.LinkedHashMap;
import java.util.Map;

import app.content.DeveloperLambda;

public final class LruCache {
    public final long maxSize;
    public final PooledHolder stats;
    public final LruMap lruMap;

    public LruCache(long maxSize, PooledHolder stats) {
        this.maxSize = maxSize;
        this.stats = stats;
        LruMap lru = new LruMap();
        lru.owner = this;
        // access-ordered, so iteration runs from least to most recently used
        lru.map = new LinkedHashMap(0, 0.75f, true);
        lru.maxSize = maxSize;
        // Checked only after the map is built, but the throw still stops any LruCache with a limit
        // of zero or below from being returned.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.lruMap = lru;
    }

    public final void put(CacheKey track, DeveloperLambda value, Map map, long weight) {
        LruMap lru = this.lruMap;
        long limit = lru.maxSize;
        Map entries = (LinkedHashMap) lru.map;
        // The test is strictly greater: with maxSize 100, a weight of 100 is stored here, while
        // 101 takes the branch below.
        if (weight > limit) {
            // too large for this cache: drop any old entry and hand the value to the secondary store
            Object removed = entries.remove(track);
            if (removed != null) {
                // The removed entry's size is subtracted before entryRemoved is told, with a null
                // replacement, so the running size already excludes it.
                lru.size = lru.getSize() - lru.sizeOf(track, removed);
                lru.entryRemoved(track, removed, null);
            }
            this.stats.addReference(track, value, map, weight);
            return;
        }
        StrongEntry entry = new StrongEntry(value, map, weight);
        Object previous = entries.put(track, entry);
        lru.size = lru.getSize() + lru.sizeOf(track, entry);
        if (previous != null) {
            lru.size = lru.getSize() - lru.sizeOf(track, previous);
            lru.entryRemoved(track, previous, entry);
        }
        // Trimming runs only after the replaced entry's size is taken off; trimming earlier would
        // count the old and new values together.
        lru.trimToSize(lru.maxSize);
    }
}
