/*
 * Declares the podcast dependencies as Koin modules, one definition each, all in the root scope
 * and without qualifiers. The construction code comes from two classes that dispatch on an id,
 * AudioDefinitions and ModuleDefinitions. The final module is filled by ModuleDispatcher(11). Only
 * the data module and RegistryInitializer are singletons; every other type listed here is rebuilt
 * on each lookup.
 */
@file:OptIn(KoinInternalApi::class)

package app.di.audio

import app.amalia.di.ModuleDefinitions
import app.modules2.ModuleDispatcher
import app.podcast.PodcastPlayableFactory
import app.podcast.PodcastRepository
import app.podcast.cache.PodcastCache
import app.podcast.episode.PodcastEpisodeFactory
import playback.podcast.PodcastIntentResolver
import crypto.registry.RegistryInitializer
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// One module per definition, in registration order.
val modules: List<Module> = listOf(
    Module().apply {
        // AudioDefinitions(2) runs on the first lookup and its result is reused after that; if the
        // service registry has no podcast data module, that lookup throws instead.
        indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    AmaliaPodcastDataModule::class,
                    null,
                    AudioDefinitions(2),
                    Kind.Singleton,
                ),
            ),
        )
    },
    Module().apply {
        // This is a factory, so ModuleDefinitions(28) runs on every PodcastEpisodeFactory lookup.
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastEpisodeFactory::class,
                    null,
                    ModuleDefinitions(28),
                    Kind.Factory,
                ),
            ),
        )
    },
    Module().apply {
        // Each resolution runs AudioDefinitions(1), which itself resolves the repository and the
        // playable factory; both are declared below as factories, so every resolver gets fresh
        // copies of them.
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastIntentResolver::class,
                    null,
                    AudioDefinitions(1),
                    Kind.Factory,
                ),
            ),
        )
    },
    Module().apply {
        // AudioDefinitions(0) ignores the scope and the parameters and simply constructs a new
        // PodcastPlayableFactory.
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastPlayableFactory::class,
                    null,
                    AudioDefinitions(0),
                    Kind.Factory,
                ),
            ),
        )
    },
    Module().apply {
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastRepository::class,
                    null,
                    ModuleDefinitions(29),
                    Kind.Factory,
                ),
            ),
        )
    },
    Module().apply {
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastCache::class,
                    null,
                    ModuleDefinitions(24),
                    Kind.Factory,
                ),
            ),
        )
    },
    Module().apply {
        // As a singleton, ModuleDefinitions(23) runs until one creation succeeds, and later
        // lookups share that instance.
        indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    RegistryInitializer::class,
                    null,
                    ModuleDefinitions(23),
                    Kind.Singleton,
                ),
            ),
        )
    },
    ModuleDispatcher(11).let { dispatcher ->
        Module().also { dispatcher.declare(it) }
    },
)
