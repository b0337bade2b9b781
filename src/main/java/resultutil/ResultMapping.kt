package resultutil

import app.privovan.result.Result
import util.ResultUtilsHolder

/**
 * A success carries [transform] of its data; a failure and a loading state pass unchanged (held
 * nowhere in the first commit; written from its callers, ComicRefreshAction and the waiting
 * app.comic.ZenmeLinCollector, which hand it a transform of the success's data: the same mapping
 * as ResultUtilsHolder.mapSuccess, as an extension).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Result<*>.mapSuccess(transform: suspend (T) -> Any?): Result<*> =
    ResultUtilsHolder.mapSuccess(this) { transform(it as T) }
