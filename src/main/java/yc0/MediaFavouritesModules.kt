/*
 * Collects the Koin modules for media favourites: the SDK favourites module as a singleton, three
 * prebuilt scope declarations and a repository.
 */
package yc0

import amalia.di.modules.AmaliaModuleDefinitions
import di.ModuleScope
import favourites.FavouritesRepository
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import org.koin.core.module.Module
import org.koin.dsl.module

internal object MediaFavouritesModules {

    val modules: List<Module> = listOf(
        module {
            // The module from the SDK's registry (AmaliaModuleDefinitions kind 6): the object takes no argument.
            single { AmaliaModuleDefinitions(6)(this, it) as AmaliaMediaFavouritesModule }
        },
        module(moduleDeclaration = ModuleScope(14)),
        module(moduleDeclaration = ModuleScope(15)),
        module {
            // factory builds a new FavouritesRepository on every request and resolves its single
            // dependency by type.
            factory { FavouritesRepository(get()) }
        },
        module(moduleDeclaration = ModuleScope(16)),
    )
}
