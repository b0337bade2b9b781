/*
 * Immutable pair of float x and y with value equality; Float.compare treats NaN as equal to itself
 * and keeps 0.0 and -0.0 apart, and the hash uses the same float bits, so equals and hashCode
 * agree.
 */
package app.canvas;

public final class Coordinate {
    public final float x;
    public final float y;

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) other;
        return Float.compare(x, coordinate.x) == 0 && Float.compare(y, coordinate.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(y) + (Float.floatToIntBits(x) * 31);
    }

    @Override
    public final String toString() {
        return "Coordinate(x=" + x + ", y=" + y + ")";
    }
}
