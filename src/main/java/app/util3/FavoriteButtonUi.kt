/*
 * Draws a star toggle: the starred flag picks both the text set and the drawable, which are passed
 * in order to StarButton with the favorite icon style. Also exposes a shared icon-shape accessor.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import design.IconStyle
import app.model.Texts
import app.series.ui.StarButton
import icons.IconShapes
import nl.garnolin.mcdpg.amalia.common.compose.R

@Composable
public fun FavoriteToggle(
    isStarred: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val textKey = when (isStarred) {
        true -> Texts.FavoriteRemoved
        false -> Texts.FavoriteMark
    }
    val texts = textKey.toTextSet()
    val icon = when (isStarred) {
        true -> R.drawable.mcdpg_ic_star_checked
        false -> R.drawable.mcdpg_ic_star_outline
    }

    StarButton(
        isStarred,
        icon,
        texts,
        IconStyle.FAVORITE,
        onClick,
        modifier,
    )
}

/**
 * The getter reads IconShapes.instance again on each access; nothing is cached in this property.
 */
val shape
    get() = IconShapes.instance
