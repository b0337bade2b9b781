/*
 * Suspension frame for QuaroZoHelper.collectCategoryIds that keeps the collection local alive
 * across suspensions. invokeSuspend stores the resumed value, sets the sign bit of state and calls
 * collectCategoryIds again with this frame.
 */
package app.files;

import java.util.Collection;

import app.quarozo.QuaroZoHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public Collection collection;

    public final QuaroZoHelper store;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the lower bits are kept; for example, state 1 becomes
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.store.collectCategoryIds(this);
    }

    public int state;
    public Object result;

    public CollectionContinuation(QuaroZoHelper quaroZoHelper, Continuation continuation) {
        super(continuation);
        this.store = quaroZoHelper;
    }
}
