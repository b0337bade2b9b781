package app.discover

import app.discover.mapper.HomepageTypeLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.homepage.Type

/**
 * Loads the homepage of the given [type] on the data source's dispatcher;
 * [variant] selects which loader is used.
 */
fun HomepageLoader(
    owner: HomepageRepository,
    type: Type,
    variant: Int,
): suspend () -> Any? {
    when (variant) {
        0 -> return {
            val source = owner.dataSource
            withContext(source.dispatcher as CoroutineDispatcher, HomepageTypeLoader(source, type, 0))
        }
        else -> return {
            val source = owner.dataSource
            withContext(source.dispatcher as CoroutineDispatcher, HomepageTypeLoader(source, type, 1))
        }
    }
}
