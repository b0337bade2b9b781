package app.tasks2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks which mini players are on screen: each mini player view model adds its id while it lives
 * and refreshes; [metadata] then holds the ids of the mini players shown.
 */
class SessionTracker {
    val sessionIds: MutableSet<String> = LinkedHashSet()

    private val shown = MutableStateFlow<Set<String>>(emptySet())
    val metadata: StateFlow<Set<String>> = shown

    fun refresh() {
        shown.value = sessionIds.toSet()
    }
}
