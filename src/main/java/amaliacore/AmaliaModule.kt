package amaliacore

import android.content.Context
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * A module of the audio SDK, as its installer (data/podcast/PodcastInitializer) handles it: the
 * modules it needs installed first, its own install step, the Koin definitions it adds to the SDK's
 * Koin application, and what it does once every module's definitions are loaded.
 */
interface AmaliaModule {
    fun requiredDependencies(): Set<KClass<*>>
    fun install(context: Context)
    fun provideKoinModules(): List<Module>
    fun onInstallationCompleted()
}
