package app.post

import shelf.MemoryItem
import ui.text.ClosableScope
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Used by its PostPresenter body, which calls them.
 */

/** The cards of a new board: face down and none found, as the presenter's list. */
fun List<MemoryItem>.prepare(): ArrayList<MemoryItem> =
    mapTo(ArrayList()) { it.copy(visible = false, complete = false) }

/** The dispatcher the presenter loads on: the scope's background one (its first). */
val ClosableScope.dispatcher: CoroutineDispatcher
    get() = first
