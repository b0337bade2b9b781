package x70;

import app.auth2.i_2;
import app.content2.CollectorWrapper;

/**
 * Holds the state of repository.e between suspensions. The fields keep its values while it is
 * suspended.
 */
public final class AvatarSelectionContinuation
    extends so.c_2
{

    public AvatarSelectionContinuation(CollectorWrapper collectorwrapper, qo.c_2 continuation)
    {
        super(continuation);
        repository = collectorwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit of label marks a resumption, so the callee reuses this object instead of
        // making a new one.
        label |= 0x80000000;
        return repository.e(null, this);
    }

    public Object result;
    public int label;
    public i_2 state;
    public int intState;
    public final CollectorWrapper repository;
}
