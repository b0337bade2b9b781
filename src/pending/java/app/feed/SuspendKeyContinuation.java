/*
 * Continuation frame for TaggedHolder.resolveCommandSuspend, with two String fields kept for the
 * resumed call.
 */
package app.feed;

import app.holder2.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendKeyContinuation extends ContinuationImpl {

    public String first;
    public String second;
    public Object result;
    public int label;
    public final TaggedHolder owner;

    public SuspendKeyContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    /**
     * Stores the value and sets label's sign bit before re-entering resolveCommandSuspend on owner
     * with this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveCommandSuspend(null, this);
    }
}
