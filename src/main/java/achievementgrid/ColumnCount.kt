package achievementgrid

import androidx.annotation.IntegerRes
import nl.garnolin.donaldduck.presentation.R

/**
 * How an achievement's items are laid out, one per row or as tiles; AchievementDetailsFragment
 * gives its items' grid the span count of [resId].
 */
enum class ColumnCount(@IntegerRes val resId: Int) {
    LIST(R.integer.achievement_items_list_columns),
    GRID(R.integer.achievement_items_grid_columns),
}
