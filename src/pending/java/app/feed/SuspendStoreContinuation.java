/*
 * Continuation frame for TaggedHolder.loadRowsSuspend, holding a DiscoverRowWithTags across a
 * suspension.
 */
package app.feed;

import app.discover2.DiscoverRowWithTags;

import app.holder2.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStoreContinuation extends ContinuationImpl {

    public DiscoverRowWithTags step;
    public Object result;
    public int label;
    public final TaggedHolder owner;

    public SuspendStoreContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    /**
     * Saves the resumed value and sets the sign bit on label, then calls loadRowsSuspend again
     * with this object as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TaggedHolder.loadRowsSuspend(this.owner, null, this);
    }
}
