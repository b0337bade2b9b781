package app.model;

/**
 * Used by app.player.audio's CurrentAudioInfoKt: the key of a click label of the player's title
 * row, whose text app.util3.AnimatedOverlayKt gives.
 */
public final class TitleClickLabel implements Marker {
    public static final TitleClickLabel instance = new TitleClickLabel();
}
