/*
 * Sets up the audio queue module, whose behaviour depends on the features its provider reports.
 * After installation, it can start auto-play-next on the shared viewer state taken from Koin.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context
import amalia.koin.KoinContext
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import modules.AmaliaModule
import org.koin.core.module.Module
import amalia.modules2.AmaliaModuleRegistry
import queuefeature.QueueFeature
import app.audioqueue.AudioQueueModules
import queueviewer.ViewerState

class AmaliaAudioQueueModule(
    internal val featureProvider: () -> Set<QueueFeature> = { emptySet() }
) : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<*>> = AmaliaModuleRegistry.modules
    override fun provideKoinModules(): List<Module> = AudioQueueModules.modules
    override fun install(context: Context) {}

    // The `ViewerState` is only fetched when `AutoPlayNext` is enabled, and only at this point,
    // after installation has finished. Without that feature, no Koin lookup happens.
    override fun onInstallationCompleted() {
        if (featureProvider().contains(QueueFeature.AutoPlayNext)) {
            val viewerState = KoinContext.instance.current()
                .requireKoin("Inject koin instances")
                .get<ViewerState>()
            // The work is launched in the viewer state's own scope, so it keeps going after this
            // method returns and lasts as long as that scope does.
            viewerState.scope.launch { viewerState.autoPlayNext() }
        }
    }
}
