/*
 * Keeps a playable store and a coroutine scope built from the given context, and turns an incoming
 * state into an update of the store's playables.
 */
package app.edition.sync

import concurrency.CoroutineContextHolder
import concurrency.CoroutineLauncher
import concurrency.Job2
import kotlin.NoWhenBranchMatchedException
import playable.PlayableStore

class PlayableController(
    val dependencies: PlayableStore,
    config: PlayableConfig,
    context: CoroutineContextHolder
) {
    val flow = CoroutineLauncher.createScope(context)

    var job: Job2? = null

    suspend fun emitState(state: AuthIntentFactory) {
        // Only ReplyContext is handled: it passes null and an empty list to updateState. Any other
        // subtype throws NoWhenBranchMatchedException.
        when (state) {
            is ReplyContext -> {
                dependencies.playables.updateState(null, emptyList())
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
