package shape

/**
 * The shape of a library filter's item images (held nowhere in the first commit; written from
 * ZenmeLinViewModel): round for characters, square for themes and series.
 */
enum class ShapeType {
    CIRCLE,
    SQUARE,
}
