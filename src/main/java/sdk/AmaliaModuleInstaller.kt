package sdk

import amaliacore.AmaliaModule
import android.content.Context
import app.service.registry.ServiceRegistry
import kotlin.reflect.KClass
import ui.TypedDelegate

/**
 * Installs the SDK's modules, each after the modules it requires, into [registry] (the SDK modules
 * installed so far, by class: each class is installed once), whose modules the installer then binds
 * in Koin. Under the names PodcastInitializer calls, it runs the module installing
 * of TypedDelegate (on [registry]; no file names that kind's number, and those members read none).
 */
internal class AmaliaModuleInstaller {
    val registry = ServiceRegistry()
    private val installer = TypedDelegate(0, registry)

    /** Installs [module] unless a module of its class is installed already. */
    fun install(context: Context, module: AmaliaModule) = installer.installSingleModule(context, module)

    /** Installs the module of class [dependency] (and the modules it requires) unless it is installed. */
    fun installDependency(context: Context, dependency: KClass<*>, modules: List<AmaliaModule>) =
        installer.installModule(context, dependency, modules)
}
