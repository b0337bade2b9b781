/*
 * Holds the suspended state of CollectorWrapper.emit; on resume, invokeSuspend keeps the delivered
 * value in result and calls emit on the wrapped target again with this object and a null value.
 */
package app.debug;

import app.content2.CollectorWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaletteTargetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CollectorWrapper target;

    public PaletteTargetContinuation(CollectorWrapper collectorWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.target = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
