@file:OptIn(KoinInternalApi::class)

package app.di.modules

import app.di.miniplayer.RootScope
import mediadao.HistoryDao
import mediadao.HistoryPositionDao
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * Used by its caller, the media data module's Koin list
 * (AppModules), which declares [kind] 0 and then 1 after the media history database: the
 * database's two DAOs, DefinitionFactory kinds 4 (the history items) and 5 (their positions),
 * built per request (as the favourites' and bookmark DAOs are).
 */
class MediaDataDeclarations(private val kind: Int) {
    fun declareIn(module: Module) {
        when (kind) {
            0 -> module.indexPrimaryType(
                FactoryInstanceFactory(BeanDefinition(RootScope.rootScopeQualifier, HistoryDao::class, null, DefinitionFactory(4), Kind.Factory)),
            )
            1 -> module.indexPrimaryType(
                FactoryInstanceFactory(BeanDefinition(RootScope.rootScopeQualifier, HistoryPositionDao::class, null, DefinitionFactory(5), Kind.Factory)),
            )
            else -> throw AssertionError(kind)
        }
    }
}
