/*
 * Keeps AuthIntentFactory entries in a NodeStack that starts with sixteen slots. runAll passes
 * each of the first size entries to runAction, each with its own ActionDispatcher built from the
 * given bounds.
 */
package app.audio.queue

import app.collect.NodeStack
import app.cyvovia.ActionDispatcher
import geometry.Rect2
import nodes.runAction

class ActionQueue() {

    val queue = NodeStack(arrayOfNulls<AuthIntentFactory>(16))

    suspend fun runAll(bounds: Rect2) {
        val elements = queue.elements
        val size = queue.size
        repeat(size) {
            val dispatcher = ActionDispatcher(23, bounds)
            runAction(elements[it] as AuthIntentFactory, dispatcher)
        }
    }
}
