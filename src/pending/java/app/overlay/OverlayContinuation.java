/*
 * Continuation state for InternalDuckOverlayView.updateOverlay: result keeps the resumed value,
 * label tracks the resume point, and invokeSuspend re-enters updateOverlay with this object and a
 * null second argument so the call can continue after suspending.
 */
package app.overlay;

import kotlin.coroutines.Continuation;

import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView;

public final class OverlayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final InternalDuckOverlayView view;

    public OverlayContinuation(InternalDuckOverlayView internalDuckOverlayView, Continuation continuation) {
        super(continuation);
        this.view = internalDuckOverlayView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return InternalDuckOverlayView.updateOverlay(this.view, null, this);
    }
}
