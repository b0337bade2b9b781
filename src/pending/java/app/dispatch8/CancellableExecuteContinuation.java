/*
 * Saved state for a suspended PlatformCompat.callWithSignal call. The fields keep the connection,
 * CancellationSignal, Callable and latest result across a suspension, and invokeSuspend re-enters
 * callWithSignal with this object to continue.
 */
package app.dispatch8;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import app.compat.PlatformCompat;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancellableExecuteContinuation extends ContinuationImpl {
    public b0_2 connection;
    public CancellationSignal signal;
    public Callable callable;
    public Object result;
    public int label;
    public final PlatformCompat owner;

    public CancellableExecuteContinuation(PlatformCompat owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks label as a resumed call, while the lower bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        // Nulls are passed for the database, signal and callable because the state to resume from
        // lives in this continuation's fields.
        return this.owner.callWithSignal(null, null, null, this);
    }
}
