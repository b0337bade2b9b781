/*
 * Carries a paused SessionManager2.hasToken call. invokeSuspend stores the value it was resumed
 * with in result and passes this object back into hasToken, which resumes at the step recorded in
 * label.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionManager2 manager;

    public ThirdStepContinuation(SessionManager2 sessionManager2, Continuation completion) {
        super(completion);
        this.manager = sessionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.manager.hasToken(this);
    }
}
