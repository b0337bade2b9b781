@file:OptIn(KoinInternalApi::class)

package dg0

import app.coroutines.DependencyDefinitions
import app.coroutines.DispatchFunction
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import app.di.miniplayer.RootScope

/**
 * The podcast bookmark module's Koin list: the module itself from the SDK's registry
 * (DependencyDefinitions kind 6), then the bookmark database with its two DAOs (DispatchFunction
 * kind 13). Its episode store and session checker (DependencyDefinitions kinds 10 and 11) are not
 * in it.
 */
internal object BookmarkModules {

    val modules: List<Module> = listOf(
        Module().apply {
            indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(
                        RootScope.rootScopeQualifier,
                        AmaliaPodcastBookmarkModule::class,
                        null,
                        DependencyDefinitions(6),
                        Kind.Singleton,
                    ),
                ),
            )
        },
        Module().also { DispatchFunction(13)(it) },
    )
}
