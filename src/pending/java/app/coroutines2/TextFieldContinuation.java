package app.coroutines2;

import app.continuation.ContinuationHandle;
import app.coroutines.internal.ResumableBlock;
import app.pointer.LayoutEngine;
import app.util3.SuspendUtils;

/**
 * Frame for a suspended waitUntilSettled call. scope and label keep their values while it is
 * suspended.
 */
public final class TextFieldContinuation extends ResumableBlock {
    public LayoutEngine scope;
    public Object result;
    public int label;

    public TextFieldContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override // app.coroutines.internal.ResumableBlock
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume with this frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        return SuspendUtils.waitUntilSettled(null, this);
    }
}
