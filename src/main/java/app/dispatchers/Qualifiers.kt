package app.dispatchers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Used by app.di2.DefinitionFactory kind 27: the Koin
 * qualifier of the background dispatcher that the history store's reads run on.
 */
object Qualifiers {
    val backgroundDispatcher: Qualifier = named("amalia.dispatcher.background")
}
