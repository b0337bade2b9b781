/*
 * Builds the persistence dependency modules as a list of Koin modules. The first module holds a
 * root-scope singleton for AmaliaPersistenceModule. The second is filled by
 * ModuleDispatcher(10).declare. The list is created once, when PersistenceModules is first
 * accessed, so every reader gets the same Module instances.
 */
@file:OptIn(KoinInternalApi::class)

package app.di.persistence

import app.amalia.di.ModuleDefinitions
import app.modules2.ModuleDispatcher
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import app.di.miniplayer.RootScope

object PersistenceModules {
    val modules: List<Module> = listOf(
        Module().apply {
            // Registered with no qualifier, so only unqualified AmaliaPersistenceModule lookups
            // reach it.
            indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(
                        RootScope.rootScopeQualifier,
                        AmaliaPersistenceModule::class,
                        null,
                        ModuleDefinitions(22),
                        Kind.Singleton,
                    ),
                ),
            )
        },
        ModuleDispatcher(10).let { dispatcher ->
            Module().also { dispatcher.declare(it) }
        },
    )
}
