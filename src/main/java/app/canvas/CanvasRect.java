package app.canvas;

public final class CanvasRect {
    public final float height;
    public final float left;
    public final float top;
    public final float width;

    public CanvasRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CanvasRect)) {
            return false;
        }
        CanvasRect canvasRect = (CanvasRect) other;
        // Float.compare makes NaN fields equal and separates 0.0f from -0.0f, the same distinction
        // floatToIntBits makes in hashCode.
        return Float.compare(left, canvasRect.left) == 0 && Float.compare(top, canvasRect.top) == 0 && Float.compare(width, canvasRect.width) == 0 && Float.compare(height, canvasRect.height) == 0;
    }

    @Override
    public final int hashCode() {
        // left, top and width are folded in with the multiplier 31 and height is added last; a new
        // field must join both equals and this hash.
        return Float.floatToIntBits(height) + (((Float.floatToIntBits(left) * 31) + Float.floatToIntBits(top)) * 31 + Float.floatToIntBits(width)) * 31;
    }

    @Override
    public final String toString() {
        return "DuckCanvasRect(left=" + left + ", top=" + top + ", width=" + width + ", height=" + height + ")";
    }
}
