/*
 * Resume state for TagManager.fetchTags that holds only the latest result and the label.
 */
package app.dispatch8;

import tagmanager2.TagManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserverContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TagManager owner;

    public ObserverContinuation(TagManager owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // fetchTags' return value is dropped and COROUTINE_SUSPENDED is returned every time, so
        // the caller of invokeSuspend always treats this step as suspended.
        this.owner.fetchTags(null, this);
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
