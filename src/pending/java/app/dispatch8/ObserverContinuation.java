package app.dispatch8;

import tagmanager2.TagManager;

public final class ObserverContinuation extends so.c_2 {
    public Object result;
    public int label;
    public final TagManager owner;

    public ObserverContinuation(TagManager owner, so.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Always reports suspension, whatever fetchTags returns; its return value is discarded.
        this.owner.fetchTags(null, this);
        return ro.a_2.COROUTINE_SUSPENDED;
    }
}
