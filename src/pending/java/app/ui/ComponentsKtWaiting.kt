package app.ui

// Set aside unchanged from the first-commit app/ui/ComponentsKt.kt (Switch went into the build):
// a copy of WorkManager's own flow of the work infos of a tag (the work database's query, Room's
// createFlow over its tables; androidx.work is served), over `work.WorkSpecQueries`, held nowhere;
// no file calls it.

import androidx.room.CoroutinesRoom
import androidx.work.WorkInfo
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import work.WorkSpecQueries

fun WorkSpecQueries.workInfosForTagFlow(
    dispatcher: CoroutineDispatcher,
    tag: String?
): Flow<List<WorkInfo>> {
    // Room re-runs the query inside a transaction whenever one of the listed tables is
    // invalidated.
    val changes = CoroutinesRoom.createFlow(
        database,
        true,
        arrayOf("WorkTag", "WorkProgress", "workspec", "worktag"),
        Callable { workStatusesForTag(tag) }
    )
    // Equal consecutive lists are dropped, and the query and mapping run on the given dispatcher.
    return changes
        .map { statuses -> statuses.map { status -> status.toWorkInfo() } }
        .distinctUntilChanged()
        .flowOn(dispatcher)
}
