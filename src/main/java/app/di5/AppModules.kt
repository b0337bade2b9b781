/*
 * Groups the app's Koin modules into one list. The player core module and the navigator are
 * singletons, and the player component and service are created anew on each request.
 */
package app.di5

import component.CorePlayerComponent
import navigation.PostLoginNavigator
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import service.CorePlayerService

object AppModules {
    val modules = listOf(
        module {
            singleOf(::AmaliaPlayerCoreModule)
        },
        module {
            // factoryOf resolves the constructor arguments from the container each time a new
            // instance is built.
            factoryOf(::CorePlayerComponent)
            factoryOf(::CorePlayerService)
        },
        module {
            singleOf(::PostLoginNavigator)
        }
    )
}
