/*
 * Continuation frame for TaggedHolder.mapItemsSuspend. Its fields give that call room for a
 * click-area group, counters, collections, an iterator and two ImageItem values across
 * suspensions.
 */
package app.feed;

import app.comic.model.PostClickArea;

import app.feed.model.ImageItem;

import app.holder2.TaggedHolder;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import target.ClickAreaType;

public final class SuspendGroupContinuation extends ContinuationImpl {

    public ClickAreaType group;
    public int count;
    public Object result;
    public int label;
    public int index;
    public Collection items;
    public Collection collected;
    public Iterator iterator;
    public PostClickArea current;
    public ImageItem first;
    public ImageItem second;
    public final TaggedHolder owner;

    public SuspendGroupContinuation(TaggedHolder taggedHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    /**
     * Saves the resumed value, sets the sign bit of label to mark a resumption, and calls
     * mapItemsSuspend again with this frame as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TaggedHolder.mapItemsSuspend(this.owner, null, this);
    }
}
