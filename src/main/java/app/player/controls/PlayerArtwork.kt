package app.player.controls

import account.VideoOwnerState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.playback.actions.CurrentAudioQueueItem
import app.player.audio.PagerItemContent
import app.ui.video.VideoInfo

/**
 * Used by app.player.audio's VideoCardContent and its pages (PagerItemContent): the player's
 * artwork, a pager of the queue's items at [index] of [count]; a page swiped to hands its index to
 * [setItemIndex], a new [index] turns the pager to it.
 */
@Composable
fun PlayerArtwork(
    items: List<CurrentAudioQueueItem>,
    index: Int,
    count: Int,
    minW: Boolean,
    setItemIndex: (Int) -> Unit,
    autoPlay: Boolean,
    showControls: Boolean,
    videoInfo: VideoInfo,
    holder: VideoOwnerState,
    modifier: Modifier,
) {
    val pagerState = rememberPagerState(index) { count }
    LaunchedEffect(index) { if (pagerState.currentPage != index) pagerState.scrollToPage(index) }
    LaunchedEffect(pagerState.settledPage) { if (pagerState.settledPage != index) setItemIndex(pagerState.settledPage) }
    val pages = PagerItemContent(ArrayList(items), index, minW, autoPlay, showControls, videoInfo, holder)
    HorizontalPager(pagerState, modifier) { pages.Content(this, it) }
}
