/*
 * Continuation frame that resumes owner.e on a ListenerHolder.
 */
package app.feed;

public final class SuspendFlowContinuationE extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final ListenerHolder owner;

    public SuspendFlowContinuationE(ListenerHolder listenerHolder, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = listenerHolder;
    }

    /**
     * Records the value and sets label's sign bit, then re-enters e with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
