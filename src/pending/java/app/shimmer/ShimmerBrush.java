package app.shimmer;

import app.di2.LayoutIntrinsics;

import app.ui.Interpolation;

import c2.g0_2;
import c2.w_2;

import java.util.List;

import y.d0_2;

public final class ShimmerBrush {
    public final d0_2 animationSpec;
    public final long highlightColor;

    public ShimmerBrush(long highlightColor, d0_2 animationSpec) {
        this.highlightColor = highlightColor;
        this.animationSpec = animationSpec;
    }

    public final g0_2 createBrush(float progress, long size) {
        // size holds the width's float bits in the high 32 bits and the height's in the low 32.
        int widthBits = (int) (size >> 32);
        // If either side is 768 or more, the brush uses four stops and a height factor of 0.08
        // instead of three stops and 0.28.
        boolean manyStops = (Float.intBitsToFloat(widthBits) >= 768.0f) || (Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 768.0f);

        float shimmerLength = Float.intBitsToFloat(widthBits) * 0.37f;
        float shimmerHeight = Float.intBitsToFloat((int) (size & 0xffffffffL)) * (manyStops ? 0.08f : 0.28f);

        long color = this.highlightColor;

        List stops = manyStops
                ? y9.d0_2.G(new w_2[]{
                new w_2(w_2.b(0.0f, color)),
                new w_2(color),
                new w_2(color),
                new w_2(w_2.b(0.0f, color))
        })
                : y9.d0_2.G(new w_2[]{
                new w_2(w_2.b(0.0f, color)),
                new w_2(color),
                new w_2(w_2.b(0.0f, color))
        });

        float baseLength = Float.intBitsToFloat(widthBits);
        float halfLength = shimmerLength / 2.0f;
        // Worked example: for 400 by 100, shimmerLength is 148, halfLength 74 and shimmerHeight
        // 28, so endPoint is 502. At progress 0 the band spans x -148..0; at progress 1 it spans
        // 428..576.
        float endPoint = baseLength + halfLength + shimmerHeight;
        float gradients = Interpolation.lerp(-shimmerLength / 2.0f, endPoint, progress);
        long shimmerStart = (long) Float.floatToRawIntBits(gradients - halfLength) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL;
        long shimmerEnd = (long) Float.floatToRawIntBits(gradients + halfLength) << 32 | Float.floatToRawIntBits(shimmerHeight) & 0xffffffffL;

        return new g0_2(shimmerStart, shimmerEnd, stops);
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
        // The constant 0.5 stands for progressForMaxAlpha, kept consistent with hashCode and
        // toString.
        return w_2.c(this.highlightColor, shimmerBrushOther.highlightColor) && this.animationSpec.equals(shimmerBrushOther.animationSpec) && Float.compare(0.5f, 0.5f) == 0;
    }

    @Override
    public final int hashCode() {
        int colorField = w_2.h;
        return Float.floatToIntBits(0.5f) + (this.animationSpec.hashCode() + (LayoutIntrinsics.longHash(this.highlightColor) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "Shimmer(highlightColor=" + w_2.i(this.highlightColor) + ", animationSpec=" + this.animationSpec + ", progressForMaxAlpha=0.5)";
    }
}
