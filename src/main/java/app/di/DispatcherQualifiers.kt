package app.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers of the coroutine dispatchers the audio player SDK's classes take. */
object DispatcherQualifiers {
    /** The dispatcher of the audio player service's scope (the player's own thread: main). */
    val service: Qualifier = named("amalia.dispatcher.service")

    /**
     * The SDK's primary dispatcher, on which its view models collect what they show (the mini
     * player's, built by app.amalia.di.ModuleDefinitions kind 19): main.
     */
    val primary: Qualifier = named("amalia.dispatcher.primary")
}
