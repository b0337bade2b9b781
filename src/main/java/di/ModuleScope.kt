@file:OptIn(KoinInternalApi::class)

package di

import amalia.di.modules.AmaliaModuleDefinitions
import app.di.miniplayer.RootScope
import dao.FavouritesDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * The module declaration that `module(moduleDeclaration = ...)` takes in the SDK's Koin lists, by
 * [kind]. The media favourites' list (yc0.MediaFavouritesModules) names 14, 15 and 16 beside its
 * module and repository entries: 14 and 15 declare the favourites definitions left,
 * AmaliaModuleDefinitions kinds 7 (the database, one instance, as the bookmark database is) and 8
 * (its DAO, built per request, as the bookmark DAOs are). The network list's kinds (17-19) are not
 * here.
 */
class ModuleScope(private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind) {
            14 -> module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(RootScope.rootScopeQualifier, FavouritesDatabase::class, null, AmaliaModuleDefinitions(7), Kind.Singleton),
                ),
            )
            15 -> module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(RootScope.rootScopeQualifier, FavouritesDao::class, null, AmaliaModuleDefinitions(8), Kind.Factory),
                ),
            )
            // Kind 16 declares nothing.
            16 -> Unit
            else -> throw AssertionError(kind)
        }
    }
}
