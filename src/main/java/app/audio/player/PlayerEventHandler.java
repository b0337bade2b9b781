/*
 * Routes each value collected from a flow to one setter on AudioPlayerViewModel, chosen by the
 * kind fixed at construction. Kind 1 casts the value to a List for the queue, 2 to a VideoInfo,
 * and 4 to a Boolean for the loading state. Any other kind throws IllegalStateException on its
 * first emit.
 */
package app.audio.player;

import app.ui.video.VideoInfo;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Forwards one value from a flow into the view model, with kind choosing which field; every branch
 * returns Unit.INSTANCE.
 */
public final class PlayerEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final AudioPlayerViewModel viewModel;

    public PlayerEventHandler(AudioPlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The constructor accepts any int, so a wrong kind shows up only when a value arrives.
        switch (this.kind) {
            case 1:
                this.viewModel.setQueueList((List) obj);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.setVideoInfo((VideoInfo) obj);
                return Unit.INSTANCE;
            case 4:
                Boolean isPlaying = (Boolean) obj;
                this.viewModel.setLoadingState(isPlaying);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("PlayerEventHandler kind " + this.kind + " waits (PlayerEventHandlerWaiting.kt)");
        }
    }
}
