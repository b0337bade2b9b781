package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.os.Looper
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.audio.AudioModuleHolder
import buttons.ButtonState
import commands.MediaCommands
import player.notification.AmaliaNotificationProvider
import app.buttons.CommandButtons
import app.caller.CallerChecker
import app.config.PlayerConfigHolder
import app.playback.PlaybackLogger
import app.playback.PlaybackProviders
import app.player.tracking.PlaybackTrackerState
import app.di.DispatcherQualifiers
import app.player.di.PlayerDefinitions
import app.session.CommandHolder
import app.state.MediaItemsState
import app.ui.player.PlayerSession
import app.video.TextureViewProviderHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import playback.PlaybackCache
import trackers.TrackerRegistry
import tracking.EventDispatcher
import tracking.ListenerHolder

/**
 * The Koin definitions of what [AmaliaAudioPlayerService] injects. The player runs on the main
 * looper, so the service's scope runs there too (the player may only be used from its looper).
 * The service resolves them from the audio SDK's Koin application, which the SDK's installer
 * (data/podcast/PodcastInitializer) starts at the app's start and loads with each SDK module's
 * definitions: the audio player module's (app.player.di.PlayerModules) hold this module.
 */
val amaliaAudioPlayerServiceModule = module {
    single { CallerChecker(androidContext()) }
    single { CommandHolder() }
    single { PlayerSession() }
    single<CoroutineDispatcher>(DispatcherQualifiers.service) { Dispatchers.Main }
    single { MediaItemsState() }
    single {
        PlayerConfigHolder(
            DefaultRenderersFactory(androidContext()),
            Looper.getMainLooper(),
            DefaultMediaSourceFactory(androidContext()),
        )
    }
    single { CommandButtons(get<AudioModuleHolder>().module) }
    single { TextureViewProviderHolder() }
    single { PlayerDefinitions(2)(this, it) as AudioModuleHolder }
    single { AmaliaNotificationProvider(MediaCommands(), ButtonState(get()), androidContext(), get()) }
    // The playables' state machines (PlayerDefinitions id 6), built as ProviderDefinitions(16)
    // would build them: the machines log to the app's log; their trackers build no event, and
    // nothing starts the tracking session they would report in.
    single { PlayerDefinitions(6)(this, it) as PlaybackCache }
    single {
        PlaybackProviders(
            PlaybackLogger { level, message -> Logger.log(level, message) },
            PlaybackProviders.StreamSource(
                TrackerRegistry(
                    TrackerRegistry.Config(
                        PlaybackTrackerState.Reporter(EventDispatcher(get())),
                        PlaybackTrackerState.Analytics(PlaybackTrackerState.CurrentSession(MutableStateFlow(null))),
                        { _, _, _ -> null },
                        CoroutineScope(get<CoroutineDispatcher>(DispatcherQualifiers.service)),
                    )
                )
            ),
        )
    }
    single { ListenerHolder() }
}
