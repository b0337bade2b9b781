/*
 * Wraps one string value as a DiscoverScreenKt subtype.
 */
package app.decode;

import app.util3.DiscoverScreenKt;

public final class StringData extends DiscoverScreenKt {
    public final String value;

    public StringData(String value) {
        this.value = value;
    }
}
