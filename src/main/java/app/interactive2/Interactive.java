/*
 * Interactive item holding one ThemeMode appearance; two instances are equal when they hold the
 * same appearance object, and the hash is that object's hash times 31.
 */
package app.interactive2;

import app.theme.ThemeMode;

public final class Interactive extends InteractiveItem {
    public final ThemeMode appearance;

    public Interactive(ThemeMode appearance) {
        this.appearance = appearance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof Interactive && appearance == ((Interactive) other).appearance;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // appearance must not be null here, or hashCode throws NullPointerException.
        return appearance.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Interactive(appearance=" + appearance + ", additionalQueryParameters=null)";
    }
}
