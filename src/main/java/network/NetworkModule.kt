package network

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Held nowhere in the first commit; written from app.coroutines.DependencyDefinitions kinds 10 and
 * 21: the Koin qualifier of the dispatcher that the episode store's reads and the report sender's
 * work run on.
 */
object NetworkModule {
    val CONFIG: Qualifier = named("amalia.dispatcher.network")
}
