/*
 * Holds two TextResolver instances, built with 1 and 0, once per LocaleFlags.
 */
package app.model;

import app.strings.TextResolver;

public final class LocaleFlags {
    public final TextResolver enabled;
    public final TextResolver disabled;

    public LocaleFlags() {
        this.enabled = new TextResolver(1);
        this.disabled = new TextResolver(0);
    }
}
