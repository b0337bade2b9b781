package achievements.sending;

import nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker;

public final class SendEventsWorkerContinuation extends so.c_2 {
    public int label;
    public Object result;
    public final SendEventsWorker worker;

    public SendEventsWorkerContinuation(SendEventsWorker worker, so.c_2 completion) {
        this.worker = worker;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this continuation as being resumed, so doWork reuses it
        // rather than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
