/*
 * Empty abstract base that MovingState, PlayingState and ResettingState extend.
 */
package app.playback.model;

public abstract class PlaybackState {
}
