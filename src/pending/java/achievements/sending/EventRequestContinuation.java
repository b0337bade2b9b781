package achievements.sending;

import nl.garnolin.donaldduck.data.achievements.send.EventRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventRequestContinuation extends ContinuationImpl {
    public final EventUploader owner;
    public Object result;
    public int labelState;
    public EventRequest request;

    public EventRequestContinuation(EventUploader eventUploader, kotlin.coroutines.Continuation completion) {
        this.owner = eventUploader;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of labelState marks a resumed call, so sendEvent reuses this object. The
        // request is null because its state travels in this continuation.
        this.labelState |= Integer.MIN_VALUE;
        return EventUploader.sendEvent(this.owner, null, this);
    }
}
