/*
 * Stateless command with one shared INSTANCE; with no equals override, it compares by identity.
 */
package app.playback.actions;

public final class FastForwardAction implements PlaybackCommand {
    public static final FastForwardAction INSTANCE = new FastForwardAction();
}
