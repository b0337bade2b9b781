package app.podcast;

import app.auth2.AsyncChannel;
import app.auth2.FlowBuffer;
import app.auth2.FlowUtils;

import app.collections.EmptyItemList;

/**
 * Holds a list state that starts empty; state wraps the same channel for collectors.
 */
public final class PlaybackState {
    public final AsyncChannel mutableState;
    public final FlowBuffer state;

    public PlaybackState() {
        AsyncChannel mutableState2 = FlowUtils.createState(EmptyItemList.INSTANCE);
        this.mutableState = mutableState2;
        this.state = new FlowBuffer(mutableState2);
    }
}
