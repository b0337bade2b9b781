package app.profile.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import comic.ComicItem
import design.HeaderConfig
import design.SectionConfig
import app.comic.model.EditionInfo
import header.HeaderState
import lists.ItemList
import sections.SectionState

/**
 * Grid content for an edition: header, title, details, subtitle, action row and
 * section, followed by the comics when [showComics] is set.
 *
 * @param topPadding top padding of the action row, also used as grid spacing.
 */
// Its rows that no line tells the look of (the edition header, NorsaLor, the section and the comics:
// named by these lines alone) wait in CollectionGridContentWaiting.kt.
class CollectionGridContent(
    private val showComics: Boolean,
    private val comics: ItemList<ComicItem>,
    private val editionItem: EditionInfo?,
    private val headerState: HeaderState,
    private val headerConfig: HeaderConfig,
    private val onOpen: (String, String?) -> Unit,
    private val editionKey: String,
    private val isLoading: Boolean,
    private val topPadding: Dp,
    private val buttonLabel: String,
    private val sectionState: SectionState,
    private val onSectionClick: (String) -> Unit,
    private val sectionConfig: SectionConfig,
    private val onItemClick: (String) -> Unit,
) : (LazyGridScope) -> Unit {

    /**
     * Items are added in a fixed order: header, title, details, subtitle, action row, section,
     * then the optional comics.
     */
    override fun invoke(gridScope: LazyGridScope) {
        gridScope.item {
            // The title and subtitle are the same composable. Only the showSubtitle flag differs.
            CollectionItemLabel(editionItem, isLoading, showSubtitle = false)
        }
        gridScope.item {
            CollectionItemLabel(editionItem, isLoading, showSubtitle = true)
        }
        gridScope.item {
            CollectionItemButton(topPadding, buttonLabel, onOpen, editionKey, isLoading)
        }
    }
}
