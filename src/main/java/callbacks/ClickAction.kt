package callbacks

/**
 * A click or tap callback of the app's views (the toolbar's taps, the error view's button, a
 * card's read-more link), called with no arguments.
 */
fun interface ClickAction {
    operator fun invoke()
}
