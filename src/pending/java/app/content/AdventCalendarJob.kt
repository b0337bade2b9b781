/*
 * Runs one of two loading paths over a fixed list of rows for a HomepageManager, sending the
 * output to the downstream collector. Which path runDiscoverOrRefresh takes depends on the
 * manager's type when it is called. runContent observes the manager's content store under a key
 * built from the manager's session id.
 */
package app.content

import analytics.FlowWrapper
import app.birthday.DiscoverCollector
import app.coroutines.ProfileSuspendLambda
import app.feed.model.DiscoverRow
import kotlinx.coroutines.flow.FlowCollector

internal class AdventCalendarJob(
    private val manager: HomepageManager,
    private val downstream: FlowCollector<Any?>,
    private val isLoadingMoreContent: Boolean,
    private val rows: List<DiscoverRow>,
) {

    internal suspend fun runDiscoverOrRefresh() {
        // The type is read on each call, so changing manager.type between calls switches which
        // path runs.
        if (manager.type.isDiscover()) {
            ProfileSuspendLambda(manager.repository, rows, null, 26)
                .let { FlowWrapper(it) }
                .collect(
                    DiscoverCollector(
                        manager = manager,
                        downstream = downstream,
                        isLoadingMoreContent = isLoadingMoreContent,
                        rows = rows,
                    )
                )
        } else {
            manager.startAdventCalendarJob(downstream, isLoadingMoreContent, rows)
        }
    }

    internal suspend fun runContent() {
        // This key matches the one HomepageManager.close removes from the same store.
        manager.contentStore
            .observeRows("content_job_${manager.getSessionId()}", rows)
            .collect(HomepageCollector(manager, downstream, isLoadingMoreContent, 1))
    }

}
