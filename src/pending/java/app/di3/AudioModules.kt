/*
 * Groups the audio feature's Koin modules. singleOf and single entries are kept as one shared
 * instance in the container. PlaybackMediaProvider and AudioPlayerFacade use factoryOf, so a new
 * instance is built on each request.
 */
package app.di3

import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object AudioModules {
    val modules: List<Module> =
        listOf(
            module {
                single { AmaliaAudioDataModule() }
            },
            module {
                singleOf(::StreamStateSynchronizer)
                factoryOf(::PlaybackMediaProvider)
                factoryOf(::AudioPlayerFacade)
                singleOf(::PlaybackService)
                singleOf(::AudioControllerManager)
                singleOf(::AudioNotificationService)
            },
            module {
                singleOf(::StreamUrlBuilder)
            },
        )
}
