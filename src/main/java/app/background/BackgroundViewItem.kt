/*
 * Immutable, value-compared model of one background image choice and whether it is selected.
 */
package app.background

data class BackgroundViewItem(
        val id: String,
        val name: String?,
        val imageUrl: String,
        val isSelected: Boolean
)
