/*
 * Continuation for TaggedHolder.awaitAndSubscribe: on resume it stores the result, sets the sign
 * bit of label so the call can tell a resumption from a fresh start, and calls that method again
 * with itself.
 */
package app.continuation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.media.TaggedHolder;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public final TaggedHolder owner;
    public int label;

    public ResumeContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TaggedHolder.awaitAndSubscribe(owner, this);
    }
}
