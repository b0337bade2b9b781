package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.os.Looper
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.buttons.CommandButtons
import app.caller.CallerChecker
import app.config.PlayerConfigHolder
import app.di.DispatcherQualifiers
import app.session.CommandHolder
import app.state.MediaItemsState
import app.ui.player.PlayerSession
import app.video.TextureViewProviderHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Koin definitions of what [AmaliaAudioPlayerService] injects. The player runs on the main
 * looper, so the service's scope runs there too (the player may only be used from its looper).
 * The service resolves them from Koin's global context, where whoever starts Koin loads this
 * module (the tests do); the SDK's installer (data/podcast/PodcastInitializer, not in the build)
 * starts its own Koin application and loads each SDK module's definitions into it.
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
    single { CommandButtons() }
    single { TextureViewProviderHolder() }
}
