/*
 * Registers the audio article data feature as an installable module. Both installation hooks do
 * nothing, and its Koin modules come from AudioModules.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import android.content.Context
import app.audio.di.AudioModules
import app.common.KClassRef
import app.dependencies.RequiredDependencies
import app.modules.InstallableModule
import org.koin.core.module.Module

public object AmaliaAudioArticleDataModule : InstallableModule {

    override fun onInstallationCompleted() {
        // no-op
    }

    override fun install(context: Context) {
        // no-op
    }

    /**
     * Returns the shared RequiredDependencies.dependencies set rather than an empty one.
     */
    override fun requiredDependencies(): Set<KClassRef> = RequiredDependencies.dependencies

    override fun provideKoinModules(): List<Module> = AudioModules.modules
}
