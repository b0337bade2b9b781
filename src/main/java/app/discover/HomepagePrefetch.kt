package app.discover

import app.privovan.result.Result
import app.coroutine.tasks.mapBirthdayItem
import app.coroutine.tasks.mapMessageImage
import app.discover.mapper.BirthdayLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import ui.common.UiUtils.Companion.mapResult

/**
 * Loads data on the data source's dispatcher and maps the resulting [Result];
 * [variant] selects which loader and mapper are used: 0 the birthday post (a BirthdayItem), any other
 * the birthday popup (its message image model); [page] is the birthday's id.
 */
fun HomepagePrefetch(
    owner: HomepageRepository,
    page: Int,
    variant: Int,
): suspend () -> Any? {
    when (variant) {
        0 -> return {
            val source = owner.remoteApi
            val result = withContext(source.mThird as CoroutineDispatcher) { BirthdayLoader(0, source, page).load() } as Result<*>
            result.mapResult { mapBirthdayItem(it as MessageImageResponse) }
        }
        else -> return {
            val source = owner.remoteApi
            val result = withContext(source.mThird as CoroutineDispatcher) { BirthdayLoader(1, source, page).load() } as Result<*>
            result.mapResult { mapMessageImage(it as MessageImageResponse) }
        }
    }
}
