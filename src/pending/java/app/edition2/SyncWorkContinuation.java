/*
 * Holds the state of a suspended call to r3.a_2.m; invokeSuspend saves the resumed value, sets
 * label's top bit and calls r3.a_2.m again with this continuation.
 */
package app.edition2;

import app.dispatch8.b0_2;

public final class SyncWorkContinuation
    extends kotlin.coroutines.jvm.internal.ContinuationImpl
{

    public SyncWorkContinuation(kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return r3.a_2.m(null, this, null);
    }

    public so.i_2 session;
    public Object result;
    public b0_2 settings;
    public int label;
}
