package playable;

/**
 * Wraps a single float fraction.
 */
public final class FiniteFraction implements Progress {
    public final float fraction;

    public FiniteFraction(float f) {
        this.fraction = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FiniteFraction) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. That
            // agrees with floatToIntBits in hashCode.
            return Float.compare(this.fraction, ((FiniteFraction) obj).fraction) == 0;
        }
        return false;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.fraction);
    }

    public final String toString() {
        return "Finite(fraction=" + this.fraction + ")";
    }
}
