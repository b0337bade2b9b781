/*
 * Holds the suspended state of ListenerHolder.execute while it is paused, with only the resumed
 * result and label.
 */
package work.constraints;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so execute continues from label, not from the null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return ListenerHolder.execute(null, null, this);
    }
}
