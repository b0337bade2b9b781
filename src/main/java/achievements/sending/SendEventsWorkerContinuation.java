/*
 * Holds the resume state for SendEventsWorker.doWork as a Kotlin coroutine: invokeSuspend stores
 * the value it is resumed with, marks the label and calls doWork again, passing this same object.
 */
package achievements.sending;

import nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendEventsWorkerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SendEventsWorker worker;

    public SendEventsWorkerContinuation(SendEventsWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower bits of label are kept, before doWork is entered
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
