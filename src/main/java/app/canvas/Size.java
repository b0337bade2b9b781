/*
 * Overlay mode carrying one int value; equality compares only that value, and the value is
 * returned unchanged as the hash, e.g. Size(4) hashes to 4.
 */
package app.canvas;

import app.util3.OverlayMode;


public final class Size extends OverlayMode {
    public final int value;

    public Size(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof Size && value == ((Size) other).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        return "Size(value=" + value + ")";
    }
}
