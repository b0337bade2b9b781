/*
 * Holds the state of a suspended call to r3.a_2.n: the fields keep its locals between suspensions,
 * and invokeSuspend stores the resumed value, sets label's top bit and calls r3.a_2.n again with
 * this continuation.
 */
package app.edition2;

import kotlin.jvm.functions.Function1;
import app.dispatch8.b0_2;

public final class FetchWorkContinuation
    extends kotlin.coroutines.jvm.internal.ContinuationImpl
{

    public FetchWorkContinuation(kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return r3.a_2.n(this, null, false, false, null);
    }

    public Function1 client;
    public Object result;
    public boolean retry;
    public boolean force;
    public int label;
    public b0_2 settings;
}
