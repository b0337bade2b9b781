package handlers

/**
 * Selects what the user found or tapped: a saying's area, or the name of a hidden object.
 */
fun interface SelectionHandler {
    fun select(selection: Any)
}
