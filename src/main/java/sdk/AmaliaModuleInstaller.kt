package sdk

import amaliacore.AmaliaModule
import android.content.Context
import app.service.registry.ServiceRegistry
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException

/**
 * Installs the SDK's modules, each after the modules it requires, into [registry] (the SDK modules
 * installed so far, by class: each class is installed once), whose modules the installer then binds
 * in Koin.
 */
internal class AmaliaModuleInstaller {
    val registry = ServiceRegistry()

    /** Installs [module] unless a module of its class is installed already. */
    fun install(context: Context, module: AmaliaModule) {
        if (registry.services.containsKey(module::class)) return
        module.install(context)
        registry.services[module::class] = module
    }

    /**
     * Installs the module of class [dependency] out of the configured [modules] (after the modules
     * it requires itself); a required module that is not configured cannot be installed.
     */
    fun installDependency(context: Context, dependency: KClass<*>, modules: List<AmaliaModule>) {
        if (registry.services.containsKey(dependency)) return
        val module = modules.firstOrNull { it::class == dependency }
            ?: throw AmaliaInstallationException("${dependency.simpleName} is required but was not configured")
        for (required in module.requiredDependencies()) {
            installDependency(context, required, modules)
        }
        install(context, module)
    }
}
