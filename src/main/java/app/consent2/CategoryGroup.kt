/*
 * Groups categories under one id; toString labels its output Categories rather than using the
 * class name.
 */
package app.consent2

data class CategoryGroup(
            val categoryGroupId: String,
    val categories: List<Category>
) {
    override fun toString(): String {
        return "Categories(categoryGroupId=$categoryGroupId, categories=$categories)"
    }
}
