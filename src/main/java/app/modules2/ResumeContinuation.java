/*
 * A continuation that re-enters TransformCollector.emit when it is resumed, carrying the resumed
 * value and a label between suspensions.
 */
package app.modules2;

import app.database.TransformCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final TransformCollector owner;

    public ResumeContinuation(TransformCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the lower label bits, then calls emit with null and
        // leaves the value in result.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
