package app.canvas

/**
 * Where an advent calendar area stands for the user: opened before, the one to open now, or still
 * to come (its ordinal picks its border colour when the reader draws it: grey, green, red).
 */
enum class ItemKind {
    PAST,
    CURRENT,
    FUTURE,
}
