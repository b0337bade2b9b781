/*
 * Immutable overlay resource describing a circle by background colour, edge colour and radius,
 * with value equality over all three fields so that equal circles also hash alike.
 */
package app.canvas;

import app.util3.OverlayResource;

public final class Circle extends OverlayResource {
    public final int backgroundColor;
    public final int edgeColor;
    public final int radius;

    public Circle(int backgroundColor, int edgeColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.edgeColor = edgeColor;
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof Circle
                    && backgroundColor == ((Circle) other).backgroundColor
                    && edgeColor == ((Circle) other).edgeColor
                    && radius == ((Circle) other).radius;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds backgroundColor, then edgeColor, with multiplier 31 and adds radius last; e.g.
        // colours 1 and 2 with radius 3 give (2 + 1 * 31) * 31 + 3 = 1026.
        return radius + ((edgeColor + (backgroundColor * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Circle(backgroundColor=" + backgroundColor + ", edgeColor=" + edgeColor + ", radius=" + radius + ")";
    }
}
