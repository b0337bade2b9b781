/*
 * Coroutine state object for ImageSourceDecoder.decode. On resumption it records the incoming
 * value in result, sets the top bit of label, and calls owner.decode with itself so the decode
 * continues where it suspended.
 */
package app.decode;

import kotlin.coroutines.Continuation;

import semaphore.BitmapPool;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageDecodeContinuation extends ContinuationImpl {
    public BitmapPool bitmapPool;
    public Object result;
    public int label;
    public final ImageSourceDecoder owner;

    public ImageDecodeContinuation(ImageSourceDecoder owner, Continuation continuation) {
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
