/*
 * Holds everything DetailScreen renders as one immutable snapshot. Text stays as DebugValue until
 * the composable resolves it with a Context, and scrollToTop is a one-shot flag that dismiss
 * clears.
 */
package app.tags.follow

import app.collection3.ThumbnailShape
import kotlinx.collections.immutable.ImmutableList
import app.ui.common.FollowingState
import app.image.ImageSource
import app.privovan.result.Result
import ui.text.DebugValue

data class ViewState internal constructor(
    val title: DebugValue,
    val toolbar: DebugValue?,
    val thumbnail: ImageSource,
    val thumbnailShape: ThumbnailShape?,
    val followable: Boolean,
    val following: FollowingState,
    val items: Result<*>,
    val scrollToTop: Boolean,
    val message: DebugValue?,
    val isLoading: Boolean,
    val options: ImmutableList<Dropdown>,
)
