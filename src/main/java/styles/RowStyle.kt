package styles

// The collection screen's action row names its Default style.
enum class RowStyle { Default }
