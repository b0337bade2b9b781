package app.tags.follow

import app.collection3.ThumbnailShape
import kotlinx.collections.immutable.ImmutableList
import app.ui.common.FollowingState
import app.ui.compose.Style
import app.privovan.result.Result
import nl.garnolin.donaldduck.domain.comic.ComicItem
import ui.text.DebugValue

/**
 * scrollToTop is a one-shot request that the screen clears after scrolling; a null message means
 * nothing is shown.
 */
data class ViewState internal constructor(
    val title: DebugValue,
    val toolbar: DebugValue,
    val thumbnail: Style,
    val thumbnailShape: ThumbnailShape?,
    val followable: Boolean,
    val following: FollowingState,
    val items: Result<Int, ComicItem>,
    val scrollToTop: Boolean,
    val message: DebugValue?,
    val isLoading: Boolean,
    val options: ImmutableList<Dropdown>,
)
