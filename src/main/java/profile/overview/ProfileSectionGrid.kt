/*
 * Adds a title item and then the sections to a lazy grid; unlike ProfileGridContent it adds no
 * header image, and it uses ContentLambda kind 2 and ProfileSectionContent kind 1.
 */
package profile.overview

import androidx.compose.foundation.lazy.grid.LazyGridScope
import grid.addGridItem
import kotlinx.collections.immutable.ImmutableList
import app.config.ContentLambda

class ProfileSectionGrid(
    private val layoutState: String,
    private val count: Int,
    private val items: ImmutableList<ProfileListItem>,
    private val showAll: Boolean,
    private val content: (ProfileListItem) -> Unit,
    private val enabled: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(o: LazyGridScope) {
        val title = ContentLambda(layoutState, 2)
        addGridItem(o) { title(this) }
        val sections = ProfileSectionContent(count, items, showAll, content, enabled, 1)
        addGridItem(o) { sections(this) }
    }
}
