/*
 * Runs one of five suspending page tasks chosen by kind, casting first, second and the invoke
 * receiver to the types that task needs. Kinds 0, 1 and 3 read first. Kind 2 and the default
 * branch read only second and the receiver, which suits the two-argument constructor that leaves
 * first null.
 */
package app.audio.player

import data.SourceHolder
import emitters.ForwardingEmitter
import events.PlayerEventCollector
import handlers.ForwardingCollector
import input.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import loader.ContentLoader
import nodes.HandlerNode
import source.DataSource
import util.collectWith

/**
 * Suspending blocks of the current audio page; [kind] selects the block and what [first] and [second] hold.
 */
internal class CurrentAudioPageCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    constructor(second: Any?, kind: Int) : this(null, second, kind)

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            // The collapse happens only after load returns; if load throws, the page keeps its
            // expanded state.
            0 -> {
                (first as ContentLoader).load()
                (second as CurrentAudioPageController).setExpanded(false)
            }
            // Suspends for as long as actionEvents keeps emitting, passing each event to handler
            // through the forwarding collector.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val handler = second as (Any?) -> Unit
                (first as CurrentAudioViewModel).actionEvents.collect(ForwardingCollector(15, handler))
            }
            2 -> {
                // Here the receiver must be the coroutine scope that is handed on to the player
                // event collector.
                val scope = receiver as CoroutineScope
                val viewModel = second as CurrentAudioViewModel
                viewModel.player.events.collect(PlayerEventCollector(viewModel, scope, 27))
            }
            3 -> {
                val onEvent = (first as HandlerNode).onEvent
                // A node without a handler drops the event without effect.
                if (onEvent != null) {
                    onEvent(second as InputEvent)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Any?>
                val source = (second as SourceHolder).source as DataSource
                collectWith(source, ForwardingEmitter(collector, null, 9))
            }
        }
    }
}
