/*
 * Holds the suspended state of StripViewItem.observe while it is paused. The collector field keeps
 * the DeveloperContinuation across suspension points.
 */
package net.ixrino;

import kotlin.coroutines.Continuation;
import flows.DeveloperContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkContinuation extends ContinuationImpl {
    public DeveloperContinuation collector;
    public Object result;
    public int label;
    public final StripViewItem owner;

    public NetworkContinuation(StripViewItem stripViewItem, Continuation continuation) {
        super(continuation);
        this.owner = stripViewItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so observe continues from this object rather than
        // from the null argument.
        this.label |= Integer.MIN_VALUE;
        return StripViewItem.observe(this.owner, null, this);
    }
}
