/*
 * Holds the suspended state of StripViewItem.fetch while it is paused. The layout factories,
 * dispatcher and constraints listener are kept as locals across suspension points, and
 * invokeSuspend calls back into fetch with the owner.
 */
package net.ixrino;

import app.dispatch2.Dispatcher;
import kotlin.coroutines.Continuation;
import listeners.ConstraintsListener;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkFetchContinuation extends ContinuationImpl {
    public LayoutNodeFactory first;
    public Dispatcher response;
    public ConstraintsListener request;
    public LayoutNodeFactory second;
    public Object result;
    public int label;
    public final StripViewItem owner;

    public NetworkFetchContinuation(StripViewItem stripViewItem, Continuation continuation) {
        super(continuation);
        this.owner = stripViewItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so fetch restores these fields and label instead of
        // using the three null arguments.
        this.label |= Integer.MIN_VALUE;
        return StripViewItem.fetch(this.owner, null, null, null, this);
    }
}
