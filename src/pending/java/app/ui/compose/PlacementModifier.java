/*
 * A layout node that measures its child with the incoming constraints unchanged, reports exactly
 * the child's width and height, and leaves placement to a LambdaSwitch that receives this node and
 * the placeable. Every intrinsic size query goes to the matching LayoutIntrinsics box helper.
 */
package app.ui.compose;

import app.coroutines.LambdaSwitch;

import app.di2.LayoutIntrinsics;

public final class PlacementModifier extends v1.o_2 implements u2.z_2 {
    public float scaleX;
    public float scaleY;
    public boolean clip;

    @Override
    public final int b(u2.r0_2 intrinsicMeasureScope, s2.o0_2 intrinsicMeasurable, int h) {
        return LayoutIntrinsics.maxIntrinsicWidthBox(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }

    @Override
    public final s2.q0_2 c(s2.r0_2 measureScope, s2.o0_2 measurable, long j) {
        s2.c1_2 placeable = measurable.t(j);
        int width = placeable.E;
        int height = placeable.F;
        // The child is measured once, before this point; the placement lambda only receives the
        // resulting placeable and this node, with kind 20 selecting its branch.
        LambdaSwitch placementAction = new LambdaSwitch(this, placeable, 20);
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

    @Override
    public final boolean n0() {
        return false;
    }
}
