package shape

/**
 * The shape of a library filter's item images (used by ZenmeLinViewModel): round for characters,
 * square for themes and series.
 */
enum class ShapeType {
    CIRCLE,
    SQUARE,
}
