/*
 * Pairs a question with its areas; allFound reports whether every area is marked found.
 */
package search

data class Items(
    val question: String,
    val areas: List<Area>
) {
    fun allFound(): Boolean {
        // An empty area list counts as all found.
        if (areas.isEmpty()) return true
        for (area in areas) {
            if (!area.isFound) return false
        }
        return true
    }

    override fun toString(): String {
        return "Items(question=$question, areas=$areas)"
    }
}
