package sdk

import amaliacore.AmaliaModule
import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException

/** The SDK modules installed so far, by class: each class is installed once. */
class AmaliaModuleRegistry {
    val modules = LinkedHashMap<KClass<out AmaliaModule>, AmaliaModule>()
}

/**
 * Installs the SDK's modules, each after the modules it requires, into [registry], whose modules
 * the installer then binds in Koin.
 */
class AmaliaModuleInstaller {
    val registry = AmaliaModuleRegistry()

    /** Installs [module] unless a module of its class is installed already. */
    fun install(context: Context, module: AmaliaModule) {
        if (registry.modules.containsKey(module::class)) return
        module.install(context)
        registry.modules[module::class] = module
    }

    /**
     * Installs the module of class [dependency] out of the configured [modules] (after the modules
     * it requires itself); a required module that is not configured cannot be installed.
     */
    fun installDependency(context: Context, dependency: KClass<*>, modules: List<AmaliaModule>) {
        if (registry.modules.containsKey(dependency)) return
        val module = modules.firstOrNull { it::class == dependency }
            ?: throw AmaliaInstallationException("${dependency.simpleName} is required but was not configured")
        for (required in module.requiredDependencies()) {
            installDependency(context, required, modules)
        }
        install(context, module)
    }
}
