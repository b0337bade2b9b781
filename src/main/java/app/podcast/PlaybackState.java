/*
 * Holds playback state as a list, starting empty, in a mutable state flow and exposes it read-only
 * as state, which ActiveEpisodeTracker combines with the selected playable.
 */
package app.podcast;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlaybackState {
    /**
     * Writers update this flow, and observers subscribe to state.
     */
    public final MutableStateFlow mutableState;
    public final StateFlow state;

    public PlaybackState() {
        MutableStateFlow mutableState2 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.mutableState = mutableState2;
        this.state = FlowKt.asStateFlow(mutableState2);
    }
}
