/*
 * Immutable menu entry; a null isChecked differs from false.
 */
package menu

data class MenuItem(
    val id: String,
    val title: String,
    val icon: Int,
    val isChecked: Boolean?
)
