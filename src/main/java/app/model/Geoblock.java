/*
 * Stateless Marker with a shared instance, where every Geoblock object equals every other.
 */
package app.model;

public final class Geoblock implements Marker {
    public static final Geoblock instance = new Geoblock();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Geoblock)) {
            return false;
        }
        // There are no fields to compare, so any Geoblock instance counts as equal.
        return true;
    }

    public final int hashCode() {
        // A fixed hash keeps all instances consistent with equals.
        return -1466073521;
    }

    public final String toString() {
        return "Geoblock";
    }
}
