package app.dispatch8;

public final class TrackerSyncContinuation extends so.c_2 {
    public Object first;
    public Object result;
    public int label;
    public final SetRepository owner;

    public TrackerSyncContinuation(SetRepository owner, so.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters syncTracker with this continuation after the resume flag is set in label.
        return SetRepository.syncTracker(this.owner, null, this);
    }
}
