/*
 * DataFlow over an array of source flows. Its collect hands the flows, a FlowMapper and a
 * DeveloperContinuation to FlowAwaiter.await, with the variant choosing which mapper and
 * continuation kinds are used.
 */
package app.constraints;

import app.auth2.DataFlow;
import kotlinx.coroutines.flow.FlowCollector;
import app.norsalor.FlowMapper;
import app.flow3.FlowAwaiter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConstrainedFlow implements DataFlow {

    // Selects which mapping is applied to the combined flows.
    public final int variant;

    /**
     * Kept as the array passed in, not a copy, and handed to both the mapper and
     * FlowAwaiter.await.
     */
    public final DataFlow[] flows;

    public ConstrainedFlow(DataFlow[] dataFlowArr, int variant) {
        this.variant = variant;
        this.flows = dataFlowArr;
    }

    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                DataFlow[] dataFlowArr = this.flows;
                Object innerTransform = FlowAwaiter.await(new FlowMapper(dataFlowArr, 1), new DeveloperContinuation(3, null, 0), collector, continuation, dataFlowArr);
                // Returns COROUTINE_SUSPENDED unchanged so that the collector's caller suspends;
                // any other result is replaced by Unit.
                return innerTransform == CoroutineSingletons.COROUTINE_SUSPENDED ? innerTransform : Unit.INSTANCE;
            // Any variant other than 0 uses FlowMapper kind 10 and DeveloperContinuation kind 4
            // instead of 1 and 0.
            default:
                DataFlow[] dataFlowArr2 = this.flows;
                Object innerTransform2 = FlowAwaiter.await(new FlowMapper(dataFlowArr2, 10), new DeveloperContinuation(3, null, 4), collector, continuation, dataFlowArr2);
                return innerTransform2 == CoroutineSingletons.COROUTINE_SUSPENDED ? innerTransform2 : Unit.INSTANCE;
        }
    }
}
