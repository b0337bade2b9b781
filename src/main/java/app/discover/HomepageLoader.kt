package app.discover

import app.discover.mapper.HomepageTypeLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.homepage.Type

/**
 * Loads the homepage of the given [type] on the data source's dispatcher;
 * [variant] selects which loader is used: 0 the dynamic homepage, any other the static one.
 */
fun HomepageLoader(
    owner: HomepageRepository,
    type: Type,
    variant: Int,
): suspend () -> Any? {
    when (variant) {
        0 -> return {
            val source = owner.remoteApi
            withContext(source.mThird as CoroutineDispatcher) { HomepageTypeLoader(0, source, type).load() }
        }
        else -> return {
            val source = owner.remoteApi
            withContext(source.mThird as CoroutineDispatcher) { HomepageTypeLoader(1, source, type).load() }
        }
    }
}
