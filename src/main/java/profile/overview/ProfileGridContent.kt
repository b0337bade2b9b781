/*
 * Fills a lazy grid with three items in order: a header image from the painter, a title from the
 * count string, and the profile sections.
 */
package profile.overview

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.graphics.painter.Painter
import grid.addGridItem
import images.ImageItemLambda
import kotlinx.collections.immutable.ImmutableList
import app.config.ContentLambda

class ProfileGridContent(
    private val layoutState: Painter,
    private val count: String,
    private val showAll: Int,
    private val items: ImmutableList<ProfileListItem>,
    private val content: Boolean,
    private val enabled: (ProfileListItem) -> Unit,
    private val isLoading: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(o: LazyGridScope) {
        val header = ImageItemLambda(3, layoutState)
        addGridItem(o) { header(this) }
        val title = ContentLambda(count, 1)
        addGridItem(o) { title(this) }
        // The sections receive showAll, items, content, enabled and isLoading in that order, with
        // kind 0.
        val sections = ProfileSectionContent(showAll, items, content, enabled, isLoading, 0)
        addGridItem(o) { sections(this) }
    }
}
