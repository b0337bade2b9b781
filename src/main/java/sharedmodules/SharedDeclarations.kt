@file:OptIn(KoinInternalApi::class)

package sharedmodules

import app.di.miniplayer.RootScope
import app.di.modules.DefinitionFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * The media history database, DefinitionFactory kind 3, one instance (as the favourites' and
 * bookmark databases are) (used by the media data module's Koin list (app.di.modules.AppModules),
 * which declares [kind] 29 into its second module, after the module's own entry
 * (app.di.modules.DefinitionFactory kind 2) and before its two MediaDataDeclarations).
 */
class SharedDeclarations(private val kind: Int) {
    fun declareIn(module: Module) {
        when (kind) {
            29 -> module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(RootScope.rootScopeQualifier, MediaDatabase::class, null, DefinitionFactory(3), Kind.Singleton),
                ),
            )
            else -> throw AssertionError(kind)
        }
    }
}
