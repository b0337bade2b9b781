package achievements.sending;

import nl.garnolin.donaldduck.data.achievements.send.EventRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventRequestContinuation extends ContinuationImpl {
    public final EventUploader owner;
    public Object result;
    public int labelState;
    public EventRequest request;

    public EventRequestContinuation(EventUploader eventUploader, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = eventUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of labelState marks a resumed call, so uploadEvent reuses this object. The
        // request is null because its state travels in this continuation.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.uploadEvent(null, this);
    }
}
