package app.discover

import app.privovan.result.Result
import app.coroutine.tasks.ResponseMapper
import app.coroutines.FragmentUtils
import app.discover.mapper.BirthdayLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads data on the data source's dispatcher and maps the resulting [Result];
 * [variant] selects which loader and mapper are used.
 */
fun HomepagePrefetch(
    owner: HomepageRepository,
    page: Int,
    variant: Int,
): suspend () -> Any? {
    when (variant) {
        0 -> return {
            val source = owner.dataSource
            val result = withContext(source.dispatcher as CoroutineDispatcher, BirthdayLoader(source, page, 0)) as Result
            val mapper = ResponseMapper(19)
            FragmentUtils.mapResult(result, mapper)
        }
        else -> return {
            val source = owner.dataSource
            val result = withContext(source.dispatcher as CoroutineDispatcher, BirthdayLoader(source, page, 1)) as Result
            val mapper = ResponseMapper(22)
            FragmentUtils.mapResult(result, mapper)
        }
    }
}
