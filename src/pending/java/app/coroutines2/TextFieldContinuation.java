/*
 * Continuation object for SuspendUtils.waitUntilSettled, holding a layout scope field, the label
 * and the resume result. On resume it sets label's sign bit and calls waitUntilSettled with null
 * and this object.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import app.pointer.LayoutEngine;
import app.util3.SuspendUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TextFieldContinuation extends ContinuationImpl {
    public LayoutEngine scope;
    public Object result;
    public int label;

    public TextFieldContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendUtils.waitUntilSettled(null, this);
    }
}
