@file:OptIn(KoinInternalApi::class)

package app.di.miniplayer

import app.amalia.di.ModuleDefinitions
import app.di.FormatUtils
import app.miniplayer.MiniplayerViewModel
import app.debug.ContextHolder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import app.di.miniplayer.RootScope

// Kind 21 builds app.debug's ContextHolder and is bound under that class.

// One module per definition, in registration order.
val modules: List<Module> = listOf(
    Module().apply {
        // Singleton. ModuleDefinitions(18) runs on the first lookup, and every later lookup of
        // AmaliaMiniplayerUiModule in the root scope gets that same instance. Kind.Singleton must
        // match SingleInstanceFactory.
        indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    RootScope.rootScopeQualifier,
                    AmaliaMiniplayerUiModule::class,
                    null,
                    ModuleDefinitions(18),
                    Kind.Singleton,
                ),
            ),
        )
    },
    Module().apply {
        // Factory. Every lookup runs ModuleDefinitions(21) again and gets a new ContextHolder.
        // It is bound only under its own class, with no qualifier.
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    RootScope.rootScopeQualifier,
                    ContextHolder::class,
                    null,
                    ModuleDefinitions(21),
                    Kind.Factory,
                ),
            ),
        )
    },
    Module().also { module ->
        FormatUtils.register(
            BeanDefinition(
                RootScope.rootScopeQualifier,
                MiniplayerViewModel::class,
                null,
                ModuleDefinitions(19),
                Kind.Factory,
            ),
            module,
        )
    },
)
