/*
 * Draws ComicDetailScreens.Dropdowns for items with onItemClick as grid header content. Every kind
 * value runs the same code: the dropdowns are drawn when N returns true, and otherwise the group
 * is skipped. N's second argument is false only when changed masked by 0x81 equals 128, so 128
 * gives false while 0 or 129 give true.
 */
package app.tags.follow

/**
 * Sticky header of the comics grid: shows the filter dropdowns.
 */
class StickyHeaderContent(
    val items: `as`.b_2<FilterDropdown>,
    val onItemClick: (Any?) -> Unit,
    val kind: Int,
) : (j0.k, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: j0.k, index: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> if (composer.N(changed and 1, (changed and 0x81) != 128)) {
                ComicDetailScreens.Dropdowns(items, onItemClick, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            1 -> if (composer.N(changed and 1, (changed and 0x81) != 128)) {
                ComicDetailScreens.Dropdowns(items, onItemClick, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.N(changed and 1, (changed and 0x81) != 128)) {
                ComicDetailScreens.Dropdowns(items, onItemClick, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
