/*
 * Holds a shimmer highlight color and its infinite animation spec, and turns an animation progress
 * plus a packed size into a linear-gradient brush. The size carries the width as float bits in its
 * high 32 bits and the height in its low 32 bits. Equality, hashing and the text form use the
 * color, the spec and a fixed progressForMaxAlpha of 0.5.
 */
package app.shimmer;

import app.di2.LayoutIntrinsics;

import androidx.compose.ui.util.MathHelpersKt;

import androidx.compose.ui.graphics.Brush;
import app.graphics.Color2;

import java.util.List;

import androidx.compose.animation.core.InfiniteRepeatableSpec;

public final class ShimmerBrush {
    public final InfiniteRepeatableSpec<Float> animationSpec;
    public final long highlightColor;

    public ShimmerBrush(long highlightColor, InfiniteRepeatableSpec<Float> animationSpec) {
        this.highlightColor = highlightColor;
        this.animationSpec = animationSpec;
    }

    public final Brush createBrush(float progress, long size) {
        int widthBits = (int) (size >> 32);
        // A width or height of 768 or more selects four stops with a solid middle band, and a
        // height factor of 0.08 instead of 0.28.
        boolean manyStops = (Float.intBitsToFloat(widthBits) >= 768.0f) || (Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 768.0f);

        float shimmerLength = Float.intBitsToFloat(widthBits) * 0.37f;
        float shimmerHeight = Float.intBitsToFloat((int) (size & 0xffffffffL)) * (manyStops ? 0.08f : 0.28f);

        long color = this.highlightColor;

        List stops = manyStops
                ? kotlin.collections.CollectionsKt.listOf(new Object[]{
                Color2.box(Color2.withAlpha(0.0f, color)),
                Color2.box(color),
                Color2.box(color),
                Color2.box(Color2.withAlpha(0.0f, color))
        })
                : kotlin.collections.CollectionsKt.listOf(new Object[]{
                Color2.box(Color2.withAlpha(0.0f, color)),
                Color2.box(color),
                Color2.box(Color2.withAlpha(0.0f, color))
        });

        float baseLength = Float.intBitsToFloat(widthBits);
        float halfLength = shimmerLength / 2.0f;
        float endPoint = baseLength + halfLength + shimmerHeight;
        // As progress goes from 0 to 1, the band center moves from -halfLength to width +
        // halfLength + shimmerHeight. Example: a 1000x500 size gives shimmerLength 370 and
        // shimmerHeight 40, so the center runs from -185 to 1225.
        float gradients = MathHelpersKt.lerp(-shimmerLength / 2.0f, endPoint, progress);
        // The start and end points are packed like the size, with x in the high half. The end
        // point lies shimmerLength further right and shimmerHeight lower than the start, so the
        // gradient runs diagonally.
        long shimmerStart = (long) Float.floatToRawIntBits(gradients - halfLength) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL;
        long shimmerEnd = (long) Float.floatToRawIntBits(gradients + halfLength) << 32 | Float.floatToRawIntBits(shimmerHeight) & 0xffffffffL;

        return Color2.linearGradient(shimmerStart, shimmerEnd, stops);
    }

    @Override
    public final boolean equals(Object shimmerBrush) {
        if (this == shimmerBrush) {
            return true;
        }
        if (!(shimmerBrush instanceof ShimmerBrush)) {
            return false;
        }
        ShimmerBrush shimmerBrushOther = (ShimmerBrush) shimmerBrush;
        return Color2.same(this.highlightColor, shimmerBrushOther.highlightColor) && this.animationSpec.equals(shimmerBrushOther.animationSpec) && Float.compare(0.5f, 0.5f) == 0;
    }

    @Override
    public final int hashCode() {
        int colorField = Color2.hashSeed;
        return Float.floatToIntBits(0.5f) + (this.animationSpec.hashCode() + (LayoutIntrinsics.hashLong(this.highlightColor) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "Shimmer(highlightColor=" + Color2.describe(this.highlightColor) + ", animationSpec=" + this.animationSpec + ", progressForMaxAlpha=0.5)";
    }
}
