/*
 * Holds the suspension state for MultiTypeHandler.syncProfiles and resumes that call. When the
 * awaited value arrives, invokeSuspend stores it and calls syncProfiles again, passing false and
 * this object as the continuation.
 */
package app.menu;

import app.dispatch6.MultiTypeHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public final MultiTypeHandler owner;
    public Object result;

    public ResultContinuation(MultiTypeHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        // The value is stored before re-entry so that the resumed call can read it from this
        // object.
        return this.owner.syncProfiles(false, this);
    }
}
