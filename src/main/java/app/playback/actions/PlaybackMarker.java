/*
 * Empty marker interface that tags playback action types and declares no methods.
 */
package app.playback.actions;

public interface PlaybackMarker {}
