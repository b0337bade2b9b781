package app.discover

import app.privovan.result.Result
import app.codec.PayloadHolder
import ui.common.UiUtils
import app.coroutine.tasks.CoroutineLauncher
import app.coroutine.tasks.ResponseMapper
import app.profile2.DataFetchCoroutine
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

/**
 * Fetches the content of a category on the data source's dispatcher
 * through [DataFetchCoroutine] and maps the result with [ResponseMapper].
 */
@Suppress("unused")
class DiscoverCategoryFetchJob(
    private val repository: DiscoverRepository,
    private val category: DiscoverCategoryType,
    private val offset: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val source: PayloadHolder = repository.dataSource
        // Throws ClassCastException if the coroutine yields anything other than a Result.
        val result = CoroutineLauncher.runOn(
            source.dispatcher,
            DataFetchCoroutine(null, category, source, offset),
        ) as Result
        // The mapper is applied only through mapSuccess, so a non-success result is not passed
        // through it.
        return UiUtils.mapSuccess(result, ResponseMapper(2, null, 21))
    }
}
