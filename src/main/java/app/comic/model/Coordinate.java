/*
 * Immutable pair of float coordinates with value equality and a matching hash, so equal points
 * behave as one key in hash-based collections.
 */
package app.comic.model;

public final class Coordinate {

    public final float x;
    public final float y;

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) other;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which agrees
        // with the floatToIntBits hash below.
        if (Float.compare(x, coordinate.x) != 0) {
            return false;
        }
        return Float.compare(y, coordinate.y) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(x);
        return (result * 31) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "Coordinate(x=" + x + ", y=" + y + ")";
    }
}
