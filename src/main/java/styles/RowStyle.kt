package styles

// Held nowhere in the first commit; the collection screen's action row names its Default style.
enum class RowStyle { Default }
