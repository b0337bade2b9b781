package app.ui

import app.shimmer.SwitchProvider
import focus.FocusSearch
import state.ItemListState

/**
 * Throws NullPointerException if no instance is set for the calling thread.
 */
fun getThreadLocalInstance(): FocusSearch = FocusSearch.threadInstance.get()!!

/**
 * Passes the first [n] generated elements to [ItemListState.update].
 *
 * @throws IllegalArgumentException if [n] is negative.
 */
fun ItemListState.take(n: Int) {
    update(generateSequence(SwitchProvider(2)).take(n).toList())
}
