package app.player.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import overlayqualifiers.OverlayQualifiers
import amalia.player.AmaliaPlayer
import content.ContentViewModel
import org.koin.core.module.dsl.viewModel
import app.amalia.settings.LoggingSettings
import app.listeners.ServiceListener
import app.network.ApiConfig
import audio.fetch.AudioItemRepository
import audio.network.AudioItemFetcher
import podcastusecase.PodcastUseCase
import articleusecase.ArticleAudioUseCase
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import app.player.AudioServiceClient
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.amaliaAudioPlayerServiceModule
import org.koin.dsl.module

/**
 * The Koin definitions that the audio player module adds to the SDK's Koin application: what the
 * player service injects, and the app's client of the service with the listener it reports to (the
 * client is the definition, PlayerDefinitions id 8; its id 25, the listener, waits with the other
 * ids in src/pending/java), and the player that plays items from the audio backend.
 */
object PlayerModules {
    val definitions = listOf(
        amaliaAudioPlayerServiceModule,
        module {
            single { ServiceListener() }
            single { PlayerDefinitions(8)(this, it) as AudioServiceClient }
            // The audio backend's address is the SDK network module's (it waits); the setting
            // amalia.baseUrl points the player at a backend (a replacement on this machine).
            single {
                ApiConfig(
                    HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } },
                    System.getProperty("amalia.baseUrl").orEmpty(),
                    LoggingSettings(enabled = false),
                )
            }
            single { AudioItemRepository(AudioItemFetcher(get())) }
            single { PodcastUseCase(get()) }
            single { ArticleAudioUseCase(get()) }
            // The dispatchers of the overlay gates (their flow on the screen's, their action on the
            // IO one).
            single<CoroutineDispatcher>(OverlayQualifiers.PRESENTER) { Dispatchers.Main }
            single<CoroutineDispatcher>(OverlayQualifiers.ANALYTICS) { Dispatchers.IO }
            single { AmaliaPlayer(get(), get(), get()) }
            // The player screen's view model (app.ui.ContentScreen, MainActivity's player slot).
            viewModel { ContentViewModel(get(), get(), get()) }
        },
    )
}
