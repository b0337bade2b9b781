/*
 * A mutable float width and height pair whose toString prints them as, for example, 1.5x2.0.
 */
package app.animation;

public final class DimensionF {
    public float width;
    public float height;

    public DimensionF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return this.width + "x" + this.height;
    }
}
