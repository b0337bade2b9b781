package nl.garnolin.mcdpg.amalia.audio.data

import android.content.Context
import access.GlobalKoin
import dependency.KClassRef
import app.di3.AudioModules
import holder.KoinHolder
import installer.ModuleInstaller
import kotlinx.coroutines.launch
import audio.fetch.AudioConfigLoader
import module.KoinModule
import registry.DependencyRegistry
import startup.KoinStartup

object AmaliaAudioDataModule : ModuleInstaller {

    override fun provideKoinModules(): List<KoinModule> = AudioModules

    override fun install(context: Context) {
        // This module does not need initialization any context.
    }

    override fun requiredDependencies(): Set<KClassRef> {
        return DependencyRegistry.dependencies
    }

    /**
     * Installer-specific function, which is executed after app's DI initialisation, this will cause
     * the [AudioConfigLoader] to be immediately loaded after the DI initialisation is complete.
     */
    override fun onInstallationCompleted() {
        // Resolved here rather than in install(), because this runs only after DI initialisation
        // is complete.
        val audioConfigLoader: AudioConfigLoader = KoinStartup.shared.context()
            .application("Inject koin instances").koin.rootScope
            .resolve(null, null, AudioConfigLoader::class)
        // Launched in the loader's own scope, so this returns without waiting for the config, and
        // any load failure surfaces there, not here.
        audioConfigLoader.scope.launch {
            audioConfigLoader.loadConfig()
        }
    }

    /**
     * Never returns normally: the lookup below always throws.
     */
    override fun getKoin(): KoinHolder {
        GlobalKoin.unavailable()
        throw NullPointerException()
    }
}
