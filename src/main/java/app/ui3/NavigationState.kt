/*
 * Holds a state code, pending items and an optional submission callback; toString labels it State.
 */
package app.ui3

import callbacks.ClickAction

data class NavigationState(
    val state: Int = 0,
    val pendingItems: List<Any> = emptyList(),
    val invokeOnItemSubmission: ClickAction? = null
) {
    override fun toString(): String =
        "State(state=$state, pendingItems=$pendingItems, invokeOnItemSubmission=$invokeOnItemSubmission)"
}
