package listeners

/** Told which item of a carousel (or a navigation bar) was selected, and its view. */
fun interface ItemSelectedListener {
    fun invoke(item: Any?, view: Any?)
}

/** Told that a carousel's title bar was clicked. */
fun interface TitleBarClickListener {
    fun invoke()
}
