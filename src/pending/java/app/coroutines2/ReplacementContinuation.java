/*
 * Continuation object for SuspendUtils.runFlingLoop. It has fields for a pointer change, a layout
 * scope and a display state, which this class does not set itself, plus the label and the resume
 * result.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import app.display.DisplayState;
import app.pointer.DownloadState;
import app.pointer.LayoutEngine;
import app.util3.SuspendUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplacementContinuation extends ContinuationImpl {
    public DownloadState change;
    public LayoutEngine scope;
    public int label;
    public DisplayState state;
    public Object result;

    public ReplacementContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After adding the sign bit to label, it calls runFlingLoop again with null for all three
        // inputs and this object as the continuation.
        return SuspendUtils.runFlingLoop(null, null, null, this);
    }
}
