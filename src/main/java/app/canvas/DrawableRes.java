/*
 * Overlay resource wrapping one int drawable value; two instances are equal exactly when that int
 * matches, and the int itself serves as the hash code.
 */
package app.canvas;

import app.util3.OverlayResource;


public final class DrawableRes extends OverlayResource {
    public final int drawable;

    public DrawableRes(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof DrawableRes && drawable == ((DrawableRes) other).drawable;
    }

    @Override
    public final int hashCode() {
        return drawable;
    }

    @Override
    public final String toString() {
        return "Drawable(drawable=" + drawable + ")";
    }
}
