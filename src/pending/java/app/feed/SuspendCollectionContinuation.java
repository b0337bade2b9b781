/*
 * Continuation frame for TaggedHolder.copyWithPreviewsSuspend; its public fields give that call
 * storage that outlives each suspension.
 */
package app.feed;

import app.feed.model.ClaimOwner;
import app.feed.model.Preview;

import app.holder2.TaggedHolder;

import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCollectionContinuation extends ContinuationImpl {

    public Function2 source;
    public ClaimOwner item;
    public Object result;
    public int label;
    public int count;
    public int index;
    public Collection collection;
    public Collection buffer;
    public Iterator iterator;
    public Preview step;
    public final TaggedHolder owner;

    public SuspendCollectionContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    /**
     * Saves the resumed value and sets the sign bit of label, the coroutine marker for a resumed
     * frame. It then re-enters copyWithPreviewsSuspend, passing null for the other arguments and
     * this object as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TaggedHolder.copyWithPreviewsSuspend(this.owner, null, null, this);
    }
}
