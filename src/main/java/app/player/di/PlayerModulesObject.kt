package app.player.di

import app.listeners.ServiceListener
import app.player.AudioServiceClient
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.amaliaAudioPlayerServiceModule
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Koin definitions that the audio player module adds to the SDK's Koin application: what the
 * player service injects, and the app's client of the service with the listener it reports to (the
 * player definitions PlayerDefinitions kinds 8 and 25 build them; that class waits in
 * src/pending/java with the rest of its kinds).
 */
object PlayerModules {
    val definitions = listOf(
        amaliaAudioPlayerServiceModule,
        module {
            single { ServiceListener() }
            single { AudioServiceClient(androidContext(), get()) }
        },
    )
}
