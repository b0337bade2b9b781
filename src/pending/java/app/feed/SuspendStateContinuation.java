/*
 * Continuation frame for TaggedHolder.buildTagFilterSuspend. It keeps three flags, a TagItem and
 * two counters in fields that outlive each suspension.
 */
package app.feed;

import app.feed.model.TagItem;

import app.holder2.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {

    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public TagItem state;
    public int count;
    public Object result;
    public int label;
    public int index;
    public final TaggedHolder owner;

    public SuspendStateContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    /**
     * Records the value, sets label's sign bit to mark the frame as resumed, and re-enters
     * buildTagFilterSuspend with null arguments and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TaggedHolder.buildTagFilterSuspend(this.owner, null, null, this);
    }
}
