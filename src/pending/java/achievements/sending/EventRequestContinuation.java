package achievements.sending;

import nl.garnolin.donaldduck.data.achievements.send.EventRequest;

public final class EventRequestContinuation extends so.c_2 {
    public final EventUploader owner;
    public Object result;
    public int labelState;
    public EventRequest request;

    public EventRequestContinuation(EventUploader eventUploader, so.c_2 completion) {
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
