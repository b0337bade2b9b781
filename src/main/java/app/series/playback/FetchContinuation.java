/*
 * Holds the suspended state of handlePlayWithUrn while it is paused. The fields keep its locals
 * across suspension points, and invokeSuspend calls back into that method with this object.
 */
package app.series.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object first;
    public String key;
    public SeriesPlaybackHandler store;
    public Object result;
    public int label;
    public final SeriesPlaybackHandler handler;
    public Object two;
    public Object third;

    public FetchContinuation(SeriesPlaybackHandler seriesPlaybackHandler, Continuation continuation) {
        super(continuation);
        this.handler = seriesPlaybackHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so handlePlayWithUrn reads its
        // progress from label and these fields rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        SeriesPlaybackHandler seriesPlaybackHandler = this.handler;
        return seriesPlaybackHandler.handlePlayWithUrn(null, null, null, this);
    }
}
