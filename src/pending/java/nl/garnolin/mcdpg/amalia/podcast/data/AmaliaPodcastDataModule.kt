/*
 * Registers podcast data as an SDK module: it declares required dependencies, supplies Koin
 * modules, and once installation completes, hooks the podcast queue into lifecycle events and
 * starts it.
 */
package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import dependency.KClassRef
import app.di.audio.PodcastDefinitions
import injection.SdkKoinContext
import kotlinx.coroutines.launch
import module.SdkModule
import org.koin.core.module.Module
import queue.PodcastQueue
import requirements.PodcastDataRequirements

public object AmaliaPodcastDataModule : SdkModule {
    override fun install(context: Context) {
        // Nothing to set up at install time
    }

    override fun requiredDependencies(): Set<KClassRef> = PodcastDataRequirements.dependencies

    override fun provideKoinModules(): List<Module> = PodcastDefinitions.modules

    override fun onInstallationCompleted() {
        val queue = SdkKoinContext.current().requireKoin("Inject koin instances").get<PodcastQueue>()
        // The observer is attached before startup is launched.
        queue.lifecycleOwner.lifecycle.addObserver(queue.lifecycleObserver)
        // Launching in the queue's own scope returns immediately without waiting for startOnceBoot
        // to finish.
        queue.scope.launch { queue.startOnceBoot() }
    }
}
