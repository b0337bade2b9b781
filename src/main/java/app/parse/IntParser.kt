package app.parse

/**
 * Used by app.advent.DiscoverCategoryViewModel, which reads a category id from its navigation
 * arguments with it.
 */
object IntParser {
    /** The decimal integer [text] holds, or null when it holds none. */
    fun parseOrNull(text: String): Int? = text.toIntOrNull()
}
