package app.comics;

import app.auth2.CallbackFlow;
import app.auth2.DataFlow;
import kotlinx.coroutines.flow.FlowCollector;
import app.content2.CollectorWrapper;
import kotlin.coroutines.Continuation;
import app.database.TransformCollector;
import app.suspension.SuspendState;
import app.util.UnitValue;

/**
 * Collects the flow through an adapter picked by variant. Variants 0, 1 and 2 use
 * TransformCollector with 4, 5 and 7. Variant 3 uses CollectorWrapper with 1, and any other value
 * uses CollectorWrapper with 15.
 */
public final class FlowCollectorWrapper implements DataFlow {
    public final int variant;
    public final CallbackFlow flow;

    public FlowCollectorWrapper(CallbackFlow flow, int i) {
        this.variant = i;
        this.flow = flow;
    }

    @Override // app.auth2.DataFlow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object objCollect2 = this.flow.collect(new TransformCollector(collector, 4), continuation);
                // Any result other than the suspension marker becomes the unit value. The marker
                // itself must be returned unchanged so the caller also suspends.
                if (objCollect2 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect2;
            case 1:
                Object objCollect3 = this.flow.collect(new TransformCollector(collector, 5), continuation);
                if (objCollect3 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect3;
            case 2:
                Object objCollect4 = this.flow.collect(new TransformCollector(collector, 7), continuation);
                if (objCollect4 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect4;
            case 3:
                Object objCollect5 = this.flow.collect(new CollectorWrapper(collector, 1), continuation);
                if (objCollect5 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect5;
            default:
                Object objCollect6 = this.flow.collect(new CollectorWrapper(collector, 15), continuation);
                if (objCollect6 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect6;
        }
    }
}
