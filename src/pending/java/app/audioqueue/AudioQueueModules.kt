/*
 * Koin modules for the audio queue: a single AmaliaAudioQueueModule, the bindings from
 * platformSpecific(), and the queue view model handler with its use case, interactor and syncer.
 */
package app.audioqueue

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import org.koin.dsl.module

val modules = listOf(
    module {
        single { AmaliaAudioQueueModule() }
    },
    module { platformSpecific() },
    module {
        viewDependencies(
            viewModelDef<AudioQueueViewModelHandler>(
                useCases = listOf(
                    useCaseDef<QueueUseCase>(),
                ),
                interactors = listOf(
                    interactorDef<AudioQueueInteractor>(),
                ),
                syncers = listOf(
                    syncDef<QueueSyncer>(),
                ),
            ),
        )
    },
)
