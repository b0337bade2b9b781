/*
 * Builds the result that ItemResolver awaits: resolveItem returns each item as given, and toResult
 * completes only when every item carries a source. Its resolver is what ItemResolver reads for
 * cached playback and history timing.
 */
package app.loader

import app.control.AsyncResult
import app.control.FailedResult
import app.di2.LoaderScope
import app.dispatch8.completedResult
import config.LoaderConfig
import coroutines.CoroutineContextHolder
import coroutines.CoroutineLauncher
import media.LoadableItem
import store.ItemStore
import store.ItemStoreFactory

class ItemLoader(
    val resolver: TimingResolver,
    flags: FeatureFlagLambda,
    launcher: CoroutineContextHolder,
    factory: ItemStoreFactory,
    val store: ItemStore,
    val config: LoaderConfig
) {
    val scope: LoaderScope = CoroutineLauncher.createScope(launcher)

    suspend fun resolveItem(item: LoadableItem): LoadableItem {
        return if (item.source != null) {
            item
        } else {
            item
        }
    }

    /**
     * An empty list counts as resolved, because all returns true, so it completes; a single item
     * with a null source turns the whole batch into a FailedResult.
     */
    fun toResult(items: List<LoadableItem>): AsyncResult {
        val allResolved = items.all { it.source != null }
        return if (allResolved) {
            items.completedResult()
        } else {
            FailedResult(UnsupportedOperationException())
        }
    }
}
