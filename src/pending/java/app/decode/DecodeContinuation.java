/*
 * Coroutine state object for StreamDecoder.decode. On resumption it stores the incoming value in
 * result, sets the top bit of label, and calls owner.decode with itself so the suspended decode
 * carries on from its saved state.
 */
package app.decode;

import kotlin.coroutines.Continuation;

import semaphore.Resource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
    public Resource resource;
    public int index;
    public Object result;
    public int label;
    public final StreamDecoder owner;

    public DecodeContinuation(StreamDecoder owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of the suspended decode.
        label |= 0x80000000;
        return owner.decode(this);
    }
}
