/*
 * Function0 that returns a Float in [0, 1]: one minus the absolute height offset of the scroll
 * behaviour's state, divided by the absolute value held in the reference state. Both type branches
 * compute exactly the same value, so type does not change the result.
 */
package app.toolbar;

import androidx.compose.material3.TopAppBarScrollBehavior;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ScaleRatioCalculator implements Function0 {
    public final int type;
    public final TopAppBarScrollBehavior animatedSource;
    public final MutableFloatState referenceSource;

    public ScaleRatioCalculator(TopAppBarScrollBehavior animatedSource, MutableFloatState referenceSource, int type) {
        this.type = type;
        this.animatedSource = animatedSource;
        this.referenceSource = referenceSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float ratio;
        float minimum;
        switch (this.type) {
            case 0:
                ratio = 1.0f - (Math.abs(this.animatedSource.getState().getHeightOffset()) / Math.abs(this.referenceSource.getFloatValue()));
                minimum = 0.0f;
                break;
            default:
                ratio = 1.0f - (Math.abs(this.animatedSource.getState().getHeightOffset()) / Math.abs(this.referenceSource.getFloatValue()));
                minimum = 0.0f;
                break;
        }
        // Clamping keeps the result in range. An offset of -30 with a reference of 120 gives 0.75.
        // An offset of -150 gives -0.25, which is returned as 0.
        return Float.valueOf(RangesKt.coerceIn(ratio, minimum, 1.0f));
    }
}
