/*
 * Collects the audio player's Koin modules into one list. Each module either registers singles and
 * factories whose definition is a numbered PlayerDefinitions or ProviderDefinitions function, or
 * lets a numbered ModuleDeclarations add its own declarations. Koin calls each definition with the
 * resolving Scope first and the parameters second, which is the order PlayerDefinitions casts them
 * in.
 */
package app.player.di

import audiosource.AudioSourceFactory
import historyloader.HistoryLoader
import listener.ServiceListener
import moduledecl.ModuleDeclarations
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import player.notification.AmaliaNotificationProvider
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import providerdi.ProviderDefinitions
import app.playback.PlaybackProviders
import providers.PlaybackSourceProvider
import trackingsource.TrackingSource

/**
 * Koin modules of the audio player.
 */
public val ModuleDefinition: List<Module> = listOf(
    module {
        // As a single, the ServiceRegistry lookup in PlayerDefinitions(24) runs once and its
        // result is reused; with nothing registered, the first resolution throws from error().
        single<AmaliaPlayerAudioModule>(definition = definitionOf(PlayerDefinitions(24)))
    },
    module {
        // Factories build a new instance on every resolution, unlike the single above.
        factory<HistoryLoader>(definition = definitionOf(PlayerDefinitions(12)))
        factory<TrackingSource>(definition = definitionOf(PlayerDefinitions(13)))
    },
    module { ModuleDeclarations(15).applyTo(this) },
    module {
        factory<AudioSourceFactory>(definition = definitionOf(PlayerDefinitions(22)))
        factory<AmaliaNotificationProvider>(definition = definitionOf(PlayerDefinitions(23)))
    },
    module { ModuleDeclarations(17).applyTo(this) },
    module { ModuleDeclarations(16).applyTo(this) },
    module { ModuleDeclarations(18).applyTo(this) },
    module { ModuleDeclarations(19).applyTo(this) },
    module {
        factory<PlaybackSourceProvider>(definition = definitionOf(ProviderDefinitions(15)))
        // PlayerDefinitions(6) resolves PlaybackProviders to build PlaybackCache, getting a fresh
        // instance each time.
        factory<PlaybackProviders>(definition = definitionOf(ProviderDefinitions(16)))
    },
    module { ModuleDeclarations(20).applyTo(this) },
    module {
        factory<ServiceListener>(definition = definitionOf(PlayerDefinitions(25)))
    },
)

// The definition functions take the scope and the parameters untyped, so they are
// narrowed to the definition type Koin expects for the registered class.
@Suppress("UNCHECKED_CAST")
private fun <T> definitionOf(function: (Any?, Any?) -> Any?): Definition<T> =
    function as Definition<T>
