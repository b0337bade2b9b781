package network

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The Koin qualifier of the dispatcher that the episode store's reads and the report sender's work
 * run on (used by app.coroutines.DependencyDefinitions kinds 10 and 21).
 */
object NetworkModule {
    val CONFIG: Qualifier = named("amalia.dispatcher.network")
}
