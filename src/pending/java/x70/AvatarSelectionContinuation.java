/*
 * Holds the state of a suspended call to CollectorWrapper.e: invokeSuspend records the resumed
 * value, sets label's top bit and calls repository.e with null and this continuation, while the
 * remaining fields hold values between resumptions.
 */
package x70;

import kotlinx.coroutines.flow.FlowCollector;
import app.content2.CollectorWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AvatarSelectionContinuation
    extends ContinuationImpl
{

    public AvatarSelectionContinuation(CollectorWrapper collectorwrapper, kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        repository = collectorwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return repository.e(null, this);
    }

    public Object result;
    public int label;
    public FlowCollector state;
    public int intState;
    public final CollectorWrapper repository;
}
