/*
 * Cancellation exception carrying an integer reason. Because it is a CancellationException,
 * coroutines treat it as cancellation, not as failure.
 */
package work.constraints;

import java.util.concurrent.CancellationException;

public final class WorkerCancelledException extends CancellationException {
    public final int reason;

    public WorkerCancelledException(int reason) {
        this.reason = reason;
    }
}
