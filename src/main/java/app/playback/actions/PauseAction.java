/*
 * Stateless marker with one shared INSTANCE; with no equals override, it compares by identity.
 */
package app.playback.actions;

public final class PauseAction implements PlaybackMarker {
    public static final PauseAction INSTANCE = new PauseAction();
}
