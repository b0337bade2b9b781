package app.ui

// ToolbarComposables (app/ui/ToolbarComposables.kt): its loadAndRun, moved aside unchanged: it loads
// a search query's lists through `loadList`, held nowhere by name or by its (SearchHistory, list)
// form, over `app.search.SearchHistory`, `app.search.query.SearchQuery`, `app.result.ApiResult`,
// `HttpError` and `app.errors.ResultUtils`, held nowhere; no file calls it.
import app.errors.ResultUtils
import app.result.ApiResult
import app.result.HttpError
import app.privovan.result.Success
import app.search.SearchHistory
import app.search.query.SearchQuery

/**
 * Loads the primary list and then the secondary one; the outcome follows the primary load only.
 */
suspend fun loadAndRun(history: SearchHistory, query: SearchQuery): Any? {
    val primary = query.primaryList
    // No primary list counts as success.
    val primaryResult: ApiResult = primary?.let { loadList(history, it) } ?: Success(Unit)
    val secondary = query.secondaryList
    // The secondary result is ignored; its load still runs and is awaited before returning.
    if (secondary != null) {
        loadList(history, secondary)
    }
    // Any non-Success primary result becomes the same failure, whatever its cause.
    return if (primaryResult is Success) Success(Unit) else ResultUtils.failureOf(HttpError(null, 3))
}
