/*
 * Stateless marker with one shared INSTANCE; with no equals override, it compares by identity.
 */
package app.playback.actions;

public final class PlayAction implements PlaybackMarker {
    public static final PlayAction INSTANCE = new PlayAction();
}
