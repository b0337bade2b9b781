package app.ui.listeners

/** Which edge of a card its image sits on; a card's imagePosition attribute holds the ordinal. */
enum class EdgePosition {
    TOP,
    BOTTOM,
}
