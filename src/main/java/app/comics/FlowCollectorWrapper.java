package app.comics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.database.TransformCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Collects the flow through an adapter picked by variant. Variants 0, 1 and 2 use
 * TransformCollector with 4, 5 and 7. Variant 3 uses CollectorWrapper with 1, and any other value
 * uses CollectorWrapper with 15.
 * (Variant 3 and the others wait; until then they throw AssertionError.)
 */
public final class FlowCollectorWrapper implements Flow {
    public final int variant;
    public final Flow flow;

    public FlowCollectorWrapper(Flow flow, int variant) {
        this.variant = variant;
        this.flow = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object objCollect2 = this.flow.collect(new TransformCollector(collector, 4), continuation);
                // Any result other than the suspension marker becomes the unit value. The marker
                // itself must be returned unchanged so the caller also suspends.
                if (objCollect2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return objCollect2;
            case 1:
                Object objCollect3 = this.flow.collect(new TransformCollector(collector, 5), continuation);
                if (objCollect3 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return objCollect3;
            case 2:
                Object objCollect4 = this.flow.collect(new TransformCollector(collector, 7), continuation);
                if (objCollect4 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return objCollect4;
            // Variant 3 and the others wait in FlowCollectorWrapperWaiting.java (CollectorWrapper).
            default:
                throw new AssertionError(this.variant);
        }
    }
}
