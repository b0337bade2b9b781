/*
 * Resolves rows against the manager's shared row cache and empties that cache whenever a result is
 * not a Success.
 */
package app.content

import app.privovan.result.Result
import app.privovan.result.Success
import app.feed.itemKey
import app.feed.model.DiscoverRow

internal class CacheLookupLambda(
    val manager: HomepageManager
) {

    internal suspend fun lookup(row: DiscoverRow): DiscoverRow {
        // A row without an item key, or whose key maps to null, comes back unchanged.
        val key = row.itemKey() ?: return row
        return if (manager.rowCache.cachedRows.containsKey(key)) {
            manager.rowCache.cachedRows[key] ?: row
        } else row
    }

    internal suspend fun clearUnlessSuccess(result: Result<*>) {
        if (result !is Success) {
            manager.rowCache.cachedRows.clear()
        }
    }

}
