/*
 * Holds the settings that the audio playback feature reads: the live-label drawable, the colours
 * for the premium message, a callback that opens the fullscreen player, and whether a series page
 * exists. Feature flags are not stored; each check asks `featureProvider` again. Its dependencies
 * and Koin modules come from shared playback sets, and both install hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import kotlin.reflect.KClass
import amaliacore.AmaliaModule
import org.koin.core.module.Module
import playbackdependencies.PlaybackDependencies
import playbackfeature.AudioPlaybackFeature
import playbackkoin.PlaybackKoinModules
import theme.ThemeColor

class AmaliaAudioPlaybackModule(
    internal val liveLabelImage: Int = R.drawable.mcdpg_current_audio_live,
    internal val premiumMessageBackground: ThemeColor,
    internal val premiumMessageForeground: ThemeColor,
    val showFullscreenAudioPlayer: () -> Unit,
    internal val hasSeriesPage: Boolean,
    internal val featureProvider: () -> Set<AudioPlaybackFeature> = { emptySet() }
) : AmaliaModule {

    // The provider is called on every check, so its answer can change at runtime. With the default
    // provider, which returns an empty set, every feature reports false.
    fun hasFeature(feature: AudioPlaybackFeature): Boolean {
        return featureProvider().contains(feature)
    }

    override fun requiredDependencies(): Set<KClass<*>> = PlaybackDependencies.dependencies
    override fun provideKoinModules(): List<Module> = PlaybackKoinModules.modules
    override fun install(context: Context) {}
    override fun onInstallationCompleted() {}
}
