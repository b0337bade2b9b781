/*
 * Immutable pair of a string key and an int size, as a DiscoverScreenKt subtype.
 */
package app.decode;

import app.util3.DiscoverScreenKt;

public final class KeySizePair extends DiscoverScreenKt {
    public final String key;
    public final int size;

    public KeySizePair(String key, int size) {
        this.key = key;
        this.size = size;
    }
}
