/*
 * Value for one tab: a required title and an optional description.
 */
package duck.tab

data class DuckTabItem(
    val title: String,
    val description: String?,
)
