/*
 * Duration held as a whole number of minutes, equal only to another Minutes with the same value.
 */
package app.model;

public final class Minutes implements DurationValue {
    public final int value;

    public Minutes(int value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class check keeps units apart, so Minutes(60) never equals Hours(1) or Seconds(60).
        if (!(other instanceof Minutes)) {
            return false;
        }
        return this.value == ((Minutes) other).value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final String toString() {
        return "Minutes(value=" + this.value + ")";
    }
}
