package playable;

/**
 * Determinate progress value carrying a float fraction, with value equality and a readable string
 * form.
 */
public final class FiniteFraction implements Progress {
    public final float fraction;

    public FiniteFraction(float fraction) {
        this.fraction = fraction;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FiniteFraction) {
            // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which
            // matches the bit-based hashCode below.
            return Float.compare(this.fraction, ((FiniteFraction) other).fraction) == 0;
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
