/*
 * Holds a cached value by a plain reference, with its map and weight; LruCache.put creates one for
 * each stored value.
 */
package app.cache;

import java.util.Map;

import app.content.DeveloperLambda;

public final class StrongEntry {
    public final DeveloperLambda value;
    public final Map map;
    public final long weight;

    public StrongEntry(DeveloperLambda value, Map map, long weight) {
        this.value = value;
        this.map = map;
        this.weight = weight;
    }
}
