package callbacks

/** A callback of a view that reports which of its items (its id) was clicked, as the toolbar's menu does. */
fun interface ComposableFunction1 {
    operator fun invoke(id: Int)
}
