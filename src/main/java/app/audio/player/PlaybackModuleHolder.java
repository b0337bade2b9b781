/*
 * Keeps one AmaliaAudioPlaybackModule, given at construction, in a final field and adds no
 * behaviour.
 */
package app.audio.player;

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule;

public final class PlaybackModuleHolder {
    public final AmaliaAudioPlaybackModule playbackModule;

    public PlaybackModuleHolder(AmaliaAudioPlaybackModule playbackModule) {
        this.playbackModule = playbackModule;
    }
}
