package app.amalia.di

import app.service.registry.ServiceRegistry
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Used by the calls of ModuleDefinitions' bodies, which
// look a dependency up as scope.get(parameters, qualifier, class) (Koin's Scope.get takes the
// class first) and the SDK's module registry up as find(class) (ServiceRegistry.findService).

/** The instance of [clazz] under [qualifier] in this scope, as Koin's get(clazz, qualifier, parameters). */
internal fun Scope.get(parameters: ParametersDefinition?, qualifier: Qualifier?, clazz: KClass<*>): Any? =
    get<Any?>(clazz, qualifier, parameters)

/** The registered module of [clazz], or null: ServiceRegistry.findService. */
internal fun ServiceRegistry.find(clazz: KClass<*>) = findService(clazz)
