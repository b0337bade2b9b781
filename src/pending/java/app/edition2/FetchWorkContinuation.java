package app.edition2;

import bp.k;
import app.dispatch8.b0_2;

public final class FetchWorkContinuation
    extends so.c_2
{

    public FetchWorkContinuation(qo.c_2 continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        // Re-enters r3.a_2.n with this object. The label sign bit marks it as resumed, and the
        // fields carry values across suspension.
        return r3.a_2.n(this, null, false, false, null);
    }

    public k client;
    public Object result;
    public boolean retry;
    public boolean force;
    public int label;
    public b0_2 settings;
}
