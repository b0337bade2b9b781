/*
 * A layout node that can fix its child's width, height or both to a fraction of the incoming
 * maximum, measures the child with the rebuilt constraints and reports the child's size. Width is
 * fixed only when r3.c_2.d(j) is true and orientation is not Vertical, and height only when
 * r3.c_2.c(j) is true and orientation is not Horizontal. Intrinsic queries go to the
 * LayoutIntrinsics box helpers.
 */
package app.ui.compose;

import app.di2.LayoutIntrinsics;

import placement.PlacementLambda;

public final class RatioSizeModifier extends v1.o_2 implements u2.z_2 {
    public float fraction;
    public Orientation orientation;

    @Override
    public final int b(u2.r0_2 intrinsicMeasureScope, s2.o0_2 intrinsicMeasurable, int h) {
        return LayoutIntrinsics.maxIntrinsicWidthBox(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }

    @Override
    public final s2.q0_2 c(s2.r0_2 measureScope, s2.o0_2 measurable, long j) {
        int minWidth;
        int maxWidth;
        if (!r3.c_2.d(j) || orientation == Orientation.Vertical) {
            minWidth = r3.c_2.j(j);
            maxWidth = r3.c_2.h(j);
        } else {
            // fixed width: the given fraction of the max width, kept within the constraints
            int size = Math.round((float) r3.c_2.h(j) * fraction);
            // Example: max 400, min 100 and fraction 0.5 give 200; fraction 0.1 gives 40, which is
            // raised to 100; Math.round turns 0.333 of 400 into 133.
            int lower = r3.c_2.j(j);
            int upper = r3.c_2.h(j);
            if (size < lower) {
                size = lower;
            }
            // The upper clamp runs last, so if the lower bound were above the upper one, the upper
            // bound would be used.
            if (size > upper) {
                size = upper;
            }
            minWidth = size;
            maxWidth = size;
        }
        int minHeight;
        int maxHeight;
        // Height follows the same rule using r3.c_2.c, i and g, and is skipped when orientation is
        // Horizontal.
        if (!r3.c_2.c(j) || orientation == Orientation.Horizontal) {
            minHeight = r3.c_2.i(j);
            maxHeight = r3.c_2.g(j);
        } else {
            // fixed height: the given fraction of the max height, kept within the constraints
            int size = Math.round((float) r3.c_2.g(j) * fraction);
            int lower = r3.c_2.i(j);
            int upper = r3.c_2.g(j);
            if (size < lower) {
                size = lower;
            }
            if (size > upper) {
                size = upper;
            }
            minHeight = size;
            maxHeight = size;
        }
        // The arguments are min width, max width, min height and max height, so a fixed axis gets
        // equal bounds.
        long constraints = r3.d_2.a(minWidth, maxWidth, minHeight, maxHeight);
        s2.c1_2 placeable = measurable.t(constraints);
        int width = placeable.E;
        int height = placeable.F;
        PlacementLambda placementAction = new PlacementLambda(placeable, 2);
        return measureScope.c0(width, height, mo.y_2.E, placementAction);
    }

    @Override
    public final int d(u2.r0_2 intrinsicMeasureScope, s2.o0_2 intrinsicMeasurable, int h) {
        return LayoutIntrinsics.maxIntrinsicHeightBox(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }

    @Override
    public final int e(u2.r0_2 intrinsicMeasureScope, s2.o0_2 intrinsicMeasurable, int h) {
        return LayoutIntrinsics.minIntrinsicHeightBox(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }

    @Override
    public final int g(u2.r0_2 intrinsicMeasureScope, s2.o0_2 intrinsicMeasurable, int h) {
        return LayoutIntrinsics.minIntrinsicWidthBox(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }
}
