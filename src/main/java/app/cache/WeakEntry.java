/*
 * Bundles a WeakReference with a map and a weight, so the reference does not by itself keep its
 * referent reachable.
 */
package app.cache;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEntry {
    public final WeakReference ref;
    public final Map map;
    public final long weight;

    public WeakEntry(WeakReference ref, Map map, long weight) {
        this.ref = ref;
        this.map = map;
        this.weight = weight;
    }
}
