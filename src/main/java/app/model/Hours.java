/*
 * Duration held as a whole number of hours, equal only to another Hours with the same value.
 */
package app.model;

public final class Hours implements DurationValue {
    public final int value;

    public Hours(int value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class check keeps units apart, so Hours(2) never equals Minutes(2), although both
        // hash to 2.
        if (!(other instanceof Hours)) {
            return false;
        }
        return this.value == ((Hours) other).value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final String toString() {
        return "Hours(value=" + this.value + ")";
    }
}
