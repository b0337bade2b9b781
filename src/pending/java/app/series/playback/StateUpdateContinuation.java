/*
 * Holds the suspended state of handleStateUpdate while it is paused. It keeps the favourite,
 * podcast type, feature flag and boolean locals across suspension points, and invokeSuspend calls
 * back into that method with this object.
 */
package app.series.playback;

import app.favourites.Favourite;
import kotlin.coroutines.Continuation;
import podcasts.PodcastType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateUpdateContinuation extends ContinuationImpl {
    public SeriesPlaybackHandler event;
    public Favourite favourite;
    public boolean flag;
    public Object result;
    public int label;
    public final SeriesPlaybackHandler handler;
    public FeatureFlagLambda featureFlag;
    public PodcastType podcastType;

    public StateUpdateContinuation(SeriesPlaybackHandler seriesPlaybackHandler, Continuation continuation) {
        super(continuation);
        this.handler = seriesPlaybackHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so handleStateUpdate restores its state from these
        // fields. The false only fills its boolean parameter.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleStateUpdate(null, null, false, this);
    }
}
