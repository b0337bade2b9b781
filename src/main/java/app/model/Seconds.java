/*
 * Duration held as a whole number of seconds, equal only to another Seconds with the same value.
 */
package app.model;

public final class Seconds implements DurationValue {
    public final int value;

    public Seconds(int value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class check keeps units apart, so Seconds(60) never equals Minutes(1).
        if (!(other instanceof Seconds)) {
            return false;
        }
        return this.value == ((Seconds) other).value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final String toString() {
        return "Seconds(value=" + this.value + ")";
    }
}
