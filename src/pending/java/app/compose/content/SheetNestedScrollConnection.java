/*
 * Lets nested scroll and fling events drive a sheet's anchored drag state through the SyncSource
 * methods, which take offsets and velocities as packed float pairs with y in the low 32 bits.
 * scaleTime and clampTime turn y deltas from source 1 into drags. Each stores the result in the
 * state's elevation value and returns the change from its previous value as a pair with x 0;
 * scaleTime acts only on negative y. Fling velocities reach onVelocityChanged: onPreFling passes
 * on only negative ones while the offset exceeds the minimum anchor, and awaitRange passes on all
 * of them.
 */
package app.compose.content;

import app.database3.Velocity;
import app.scroll.AnchoredDraggableState;
import app.scroll.Orientation;
import app.state.ElevationState;
import app.sync.coroutine.SyncSource;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SheetNestedScrollConnection implements SyncSource {
    public final SheetStateHolder sheetState;
    public final Function1 onVelocityChanged;

    public SheetNestedScrollConnection(SheetStateHolder sheetState, Function1 onVelocityChanged) {
        Orientation orientation = Orientation.Vertical;
        this.sheetState = sheetState;
        this.onVelocityChanged = onVelocityChanged;
    }

    @Override
    public final long scaleTime(int i, long j) {
        Orientation orientation = Orientation.Vertical;
        float verticalComponent = Float.intBitsToFloat((int) (j & 0xffffffffL));
        float fallback = 0.0F;
        // A positive or zero delta, or any i other than 1, moves nothing and returns 0L.
        if (verticalComponent < 0.0f && i == 1) {
            AnchoredDraggableState anchoredDraggableState = this.sheetState.anchoredState;
            float dragBy = anchoredDraggableState.dragBy(verticalComponent);
            ElevationState aVar = anchoredDraggableState.elevation;
            // A NaN elevation counts as 0, so the first difference stays finite.
            float value = !Float.isNaN(aVar.getValue()) ? aVar.getValue() : fallback;
            aVar.setValue(dragBy);
            // Example: elevation 100 and dragBy returning 80 stores 80 and returns the pair (0,
            // -20).
            return packVerticalVelocity(dragBy - value);
        }
        return 0L;
    }

    @Override
    public final Object onPreFling(long j, Continuation continuation) {
        Orientation orientation = Orientation.Vertical;
        float verticalComponent = Velocity.verticalComponent(j);
        SheetStateHolder holder = this.sheetState;
        float currentOffset = holder.anchoredState.currentOffset();
        float minAnchor = holder.anchoredState.anchors().minAnchor();
        // An upward fling while the offset is still past the min anchor is reported to
        // onVelocityChanged, and the whole velocity is returned. Any other fling returns zero.
        if (verticalComponent < 0.0f && currentOffset > minAnchor) {
            this.onVelocityChanged.invoke(Float.valueOf(verticalComponent));
        } else {
            j = 0L;
        }
        return new Velocity(j);
    }

    @Override
    public final long clampTime(int i, long j, long j2) {
        // Both signs of y from j2 are dragged here as long as i is 1; the elevation bookkeeping
        // matches scaleTime.
        if (i == 1) {
            AnchoredDraggableState anchoredDraggableState = this.sheetState.anchoredState;
            Orientation orientation = Orientation.Vertical;
            float dragBy = anchoredDraggableState.dragBy(Float.intBitsToFloat((int) (0xffffffffL & j2)));
            ElevationState aVar = anchoredDraggableState.elevation;
            float value = Float.isNaN(aVar.getValue()) ? 0.0f : aVar.getValue();
            aVar.setValue(dragBy);
            return packVerticalVelocity(dragBy - value);
        }
        return 0L;
    }

    // Packs y into the low half of a packed float pair with x = 0
    public final long packVerticalVelocity(float y) {
        Orientation orientation = Orientation.Vertical;
        Orientation packOrientation = Orientation.Vertical;
        // x is fixed at 0, so callers receive a vertical-only pair.
        return (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    @Override
    public final Object awaitRange(long j, long j2, Continuation continuation) {
        Orientation orientation = Orientation.Vertical;
        // The whole j2 is reported and then returned unchanged.
        float verticalComponent = Velocity.verticalComponent(j2);
        Float valueOf = Float.valueOf(verticalComponent);
        this.onVelocityChanged.invoke(valueOf);
        return new Velocity(j2);
    }
}
