/*
 * Holds one AmaliaPlayerAudioModule, fixed at construction and exposed as a public final field.
 */
package app.audio;

import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule;

public final class AudioModuleHolder {

    public final AmaliaPlayerAudioModule module;

    public AudioModuleHolder(AmaliaPlayerAudioModule amaliaPlayerAudioModule) {
        this.module = amaliaPlayerAudioModule;
    }

}
