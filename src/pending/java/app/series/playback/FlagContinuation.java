/*
 * Holds the suspended state of handlePushSeriesUrn while it is paused. The fields, including a
 * saved boolean flag, keep its locals across suspension points, and invokeSuspend calls back into
 * that method with this object.
 */
package app.series.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public boolean flag;
    public String key;
    public Object result;
    public int label;
    public final SeriesPlaybackHandler handler;
    public FeatureFlagLambda target;
    public Object value;
    public SeriesPlaybackHandler store;

    public FlagContinuation(SeriesPlaybackHandler seriesPlaybackHandler, Continuation continuation) {
        super(continuation);
        this.handler = seriesPlaybackHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SeriesPlaybackHandler seriesPlaybackHandler = this.handler;
        // The sign bit marks a resumed call. The false only fills the primitive parameter, which
        // cannot take null.
        return seriesPlaybackHandler.handlePushSeriesUrn(null, null, null, false, this);
    }
}
