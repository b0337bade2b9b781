/*
 * Resolves a batch of items and awaits their combined result under a ResultTimeout. If a timeout
 * is set, the result is awaited against it directly. Otherwise, a start position for the item at
 * index comes from its cached playback entry, and TimingResolver's history lookup is used when the
 * entry gives none.
 */
package app.loader

import app.callbacks.MediaCommand
import app.callbacks.ResultTimeout
import app.callbacks.RetryPolicy
import app.playable.FixedPosition
import app.playable.Idle
import app.playable.ReplyTarget
import app.util3.ProgressUtils
import futures.withTimeout
import kotlinx.coroutines.guava.await
import mapping.PlayableMapper
import media.LoadableItem
import player.progress.NoProgress
import player.progress.PositionProgress
import player.progress.UnknownProgress
import amalia.player.state.CompletedState

class ItemResolver(
    private val items: List<LoadableItem>,
    private val timeoutMillis: Long,
    private val loader: ItemLoader,
    @Suppress("unused") private val retryPolicy: RetryPolicy,
    @Suppress("unused") private val dispatcher: MediaCommand,
    private val index: Int
) {
    suspend fun resolve(): Any? {
        val startedItems = items.map { loader.resolveItem(it) }
        // -9223372036854775807 marks an unset value
        if (timeoutMillis != -9223372036854775807L) {
            return loader.toResult(startedItems).withTimeout(ResultTimeout(index, timeoutMillis)).await()
        }

        var position = index
        // An index of -1 selects the first item; any other index must lie inside startedItems, or
        // the lookup throws IndexOutOfBoundsException.
        if (position == -1) {
            position = 0
        }

        val item = startedItems[position]

        val playable = PlayableMapper.toAudioPlayable(item)
        val entry = loader.resolver.store.getOrCreate(playable)
        // Idle starts at 0 and a fixed position uses its own value, while a reply target derives
        // one from playback state; a null from that branch falls through to resolveDuration.
        val pos = when (val value = entry.target) {
            Idle -> 0L
            is FixedPosition -> value.positionMs
            is ReplyTarget -> {
                val state = entry.state
                if (state.current is CompletedState<*>) 0L
                else when (
                    val progress = ProgressUtils.progressOf(state)) {
                    is PositionProgress -> {
                        val position = progress.position
                        val previous = progress.previousPosition
                        // Example: position 10200 against previous 9900 differs by 300, under 500,
                        // so the result is 0; 9000 against 5000 keeps 9000.
                        if (Math.abs(
                                (position.minus(previous)))
                            .compareTo(500L) < 0) 0L
                        else position
                    }
                    UnknownProgress, NoProgress -> null
                    null -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        } ?: loader.resolver.resolveDuration(playable)
        return loader.toResult(
            startedItems).withTimeout(ResultTimeout(position, pos)).await()
    }
}
