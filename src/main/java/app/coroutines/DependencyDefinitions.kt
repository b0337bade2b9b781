package app.coroutines

import app.di.FormatUtils.prefixed as format
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import org.koin.core.parameter.ParametersHolder as DefinitionDefinitionBuilder
import app.service.registry.ServiceRegistry
import org.koin.core.scope.Scope

// Shared body of several definition providers and state-saving functions, selected by [index].
@Suppress("UNUSED_EXPRESSION")
class DependencyDefinitions(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The types of p1 and p2 depend on index. Indexes 0 and 26 and up take a SaveableScope and the
     * value to save, and the rest take a Scope and a DefinitionDefinitionBuilder. A mismatched
     * argument fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            1 -> {
                // If findService returns null, error throws IllegalStateException. A module that
                // was never registered fails here when the definition is resolved, instead of
                // yielding null.
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaThemeModule::class)
                    ?: error(
                        format(
                            AmaliaThemeModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaThemeModule
            }
            3 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaCommonComposeModule::class)
                    ?: error(
                        format(
                            AmaliaCommonComposeModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaCommonComposeModule
            }
            18 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(ServiceRegistry::class, null, null)
                    .findService(AmaliaTrackingModule::class)
                    ?: error(
                        format(
                            AmaliaTrackingModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaTrackingModule
            }
            else -> throw IllegalStateException("DependencyDefinitions kind $index waits (DependencyDefinitionsWaiting.kt)")
        }
    }
}
