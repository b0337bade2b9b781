/*
 * Stateless marker with one shared INSTANCE; with no equals override, it compares by identity.
 */
package app.playback.actions;

public final class StopAction implements PlaybackMarker {
    public static final StopAction INSTANCE = new StopAction();
}
