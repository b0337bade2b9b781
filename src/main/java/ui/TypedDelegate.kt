package ui

import amaliacore.AmaliaModule as SdkModule
import android.content.Context
import app.service.registry.ServiceRegistry as ModuleRegistry
import app.tracking.ConsentMapper
import be.pellatix.tracking.base.model.TrackingResponse
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import tracking2.ActionContinuation

/**
 * Which type `delegate` holds depends on `kind`, and each method casts it to the type it expects.
 * Calling a method meant for another kind throws ClassCastException.
 * Kind 13 (the tracking SDK's response listener) and the audio SDK's module installing (on a
 * ServiceRegistry) are in the build; the other kinds wait in TypedDelegateWaiting.kt.
 */
class TypedDelegate(val kind: Int, var delegate: Any?) :
    ActionContinuation
{
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    fun installModule(context: Context, requiredDependency: KClass<*>, installingModules: List<SdkModule>) {
        val delegate = delegate as ModuleRegistry
        if (delegate.findService(requiredDependency) != null) return

        // A module is found through its object instance or a no-argument constructor. Its
        // dependencies are installed depth-first before the module itself.
        val moduleInstance = requiredDependency.objectInstance as SdkModule?
            ?: (requiredDependency.constructors.firstOrNull {
                it.parameters.isEmpty()
            }?.call() as SdkModule?)

        if (moduleInstance != null) {
            moduleInstance.requiredDependencies().forEach { dep ->
                installModule(context, dep, installingModules)
            }
            installSingleModule(context, moduleInstance)
        } else {
            val missingModuleListIsEmpty = installingModules.isEmpty()
            // A dependency that cannot be constructed is tolerated only when the same class is
            // among `installingModules`. In every other case installation fails.
            if (!missingModuleListIsEmpty && installingModules.any { it::class == requiredDependency }) return
            throw AmaliaInstallationException("Missing module $requiredDependency and could not install it implicitly, make sure to include this module in the `modules` argument of `AmaliaSdk.install`.")
        }
    }

    fun installSingleModule(context: Context, moduleInstance: SdkModule) {
        val delegate = delegate as ModuleRegistry
        // Installing is idempotent per class. The module is registered only after `install`
        // returns, so a module whose install throws stays unregistered.
        if (delegate.findService(moduleInstance::class) != null) {
            return // already installed
        }
        moduleInstance.install(context)
        delegate.services[moduleInstance::class] = moduleInstance
    }

    override fun onResponse(trackingResponse: TrackingResponse) {
        // null check on the sink
        (delegate as ConsentMapper).config.javaClass
    }
}
