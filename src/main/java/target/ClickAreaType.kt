package target

/**
 * What a click area, a post or a birthday message leads to (an edition, a comic, a game, a deep
 * link...); [description] is its stored form, e.g. EDITION;12.
 */
sealed class ClickAreaType {
    abstract val description: String
}
