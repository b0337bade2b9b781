package resultutil

import app.privovan.result.Result
import ui.common.UiUtils.Companion.mapResult

/**
 * A success carries [transform] of its data; a failure and a loading state pass unchanged (its
 * callers, ComicRefreshAction and the waiting app.comic.ZenmeLinCollector, hand it a transform of the success's data: UiUtils.mapResult).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Result<*>.mapSuccess(transform: suspend (T) -> Any?): Result<*> =
    mapResult { transform(it as T) }
