/*
 * Pushes a player's current playback state into the view model's owner state. With kind 0 it also
 * reports the player's timeline to the view model's timeline listener. Any other kind updates only
 * the state.
 */
package app.callbacks;

import account.VideoOwnerState;
import app.player.MediaTimeline;

public final class StateUpdateTask implements Runnable {
    public final HomepageViewModel owner;
    public final PlayerController result;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.owner.ownerState.update(this.result.buildPlaybackState());
                return;
            case 0:
                VideoOwnerState ownerState = this.owner.ownerState;
                PlayerController player = this.result;
                ownerState.update(player.buildPlaybackState());
                // The real timeline is read only when the player lists command 17 as available;
                // otherwise the listener receives MediaTimeline.EMPTY, never a null.
                this.owner.timelineListener.onTimelineChanged(player.availableCommands().contains(17) ? player.currentTimeline() : MediaTimeline.EMPTY);
        }
    }

    public StateUpdateTask(HomepageViewModel owner, PlayerController result, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
    }
}
