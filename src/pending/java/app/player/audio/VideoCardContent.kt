package app.player.audio

import account.VideoOwnerState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import app.live.LiveStream
import app.playback.actions.PlaybackCommand
import app.playback.actions.PlayerAction
import app.player.controls.ActionsRow
import app.player.controls.AnimatedPanel
import app.player.controls.PlayerArtwork
import app.player.controls.SeekBar
import app.player.mode.PlayerMode
import app.playback.actions.ReadyState
import app.series.SeriesContent
import app.theme3.AudioColors
import app.ui.dimens.BottomSpacerHeight
import app.ui.modifier.contentScroll
import app.ui.scroll.ContentScrollState
import app.video.PlayerViewState

@Composable
internal fun VideoCardContent(
    scrollState: ContentScrollState,
    showControls: Boolean,
    colorScheme: AudioColors,
    videoItem: ReadyState,
    onPlayerAction: (PlayerAction) -> Unit,
    playerController: PlaybackCommand?,
    playerState: PlayerViewState,
    onHeaderClick: () -> Unit,
    onMoreClick: () -> Unit,
    horizontalPadding: Float,
    titleMaxLines: Int,
    subtitleMaxLines: Int,
    onTitleClick: () -> Unit,
    onSubtitleClick: () -> Unit,
    contentColor: Long,
    onAuthorClick: (VideoOwnerState) -> Unit,
    onLikeClick: () -> Unit,
    onCommentsClick: (String) -> Unit,
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    tags: List<String>,
    images: List<String>,
    liveStream: LiveStream?,
    onLiveClick: ((LiveStream) -> Unit)?,
    isEnabled: Boolean,
    onFollowClick: (String) -> Unit,
    onRetry: (Throwable) -> Unit,
    isPlaying: Boolean,
    isMuted: Boolean
) {
    // The panel at the end of this box is drawn after the scrolling column. It sits over the
    // bottom of the content instead of taking space from it.
    BoxWithConstraints {
        // This is read outside the scrolling Column, so it is the visible height in pixels, not
        // the height of the scrolled content. The policy is rebuilt only when it changes.
        val maxHeight = constraints.maxHeight
        Column(modifier = Modifier.fillMaxSize().contentScroll(scrollState)) {
            // The card sections are measured against the available height
            val measurePolicy = remember(maxHeight) { VideoCardMeasurePolicy(maxHeight) }
            // The measure policy receives four children in this order: the 30 dp spacer, the
            // artwork, the column from the status icon down to the actions, and the bottom column.
            // Adding, removing or reordering children at this level changes which one the policy
            // measures as which.
            Layout(
                content = {
                    Spacer(modifier = Modifier.height(30.dp))
                    val isVodcastVideo = videoItem.playbackMode == PlayerMode.VodcastPlayingVideo
                    PlayerArtwork(
                        videoItem.artworkItems,
                        videoItem.artworkIndex,
                        videoItem.artworkCount,
                        videoItem.isArtworkLoading,
                        onPlayerAction,
                        isVodcastVideo,
                        videoItem.isArtworkExpanded,
                        playerController,
                        playerState,
                        Modifier.fillMaxWidth()
                    )
                    Column {
                        Spacer(modifier = Modifier.height(15.dp))
                        VideoStatusIcon(
                            videoItem,
                            onHeaderClick,
                            onMoreClick,
                            Modifier.align(Alignment.CenterHorizontally)
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        // horizontalPadding is a plain number of dp, for example 16f becomes
                        // 16.dp. Every child converts it with .dp except SeekBar, which gets the
                        // raw Float.
                        showCurrentAudioHeader(
                            title = videoItem.title,
                            uploader = videoItem.podcastSeriesName,
                            uploadDate = videoItem.publishDate,
                            titleMaxLines = titleMaxLines,
                            uploaderMaxLines = subtitleMaxLines,
                            onTitleClick = onTitleClick,
                            onSubtitleClick = onSubtitleClick,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp)
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        // Seek bar
                        SeekBar(videoItem, horizontalPadding, contentColor, onAuthorClick, onLikeClick, null)
                        // Time and duration
                        PlayerTimeRow(videoItem, contentColor, Modifier.padding(horizontal = horizontalPadding.dp))
                        // This gap stays even when showChips is false, because only ChipsRow
                        // receives the flag.
                        Spacer(modifier = Modifier.height(22.dp))
                        ChipsRow(
                            videoItem.showChips,
                            videoItem.chips,
                            onCommentsClick,
                            Modifier.padding(horizontal = horizontalPadding.dp)
                        )
                        Spacer(modifier = Modifier.height(22.dp))
                        ActionsRow(
                            videoTitle = videoItem.videoTitle,
                            onShareClick = onShareClick,
                            onSaveClick = onSaveClick,
                            tags = tags,
                            imageUrls = images,
                            surfaceContainerHighest = colorScheme.background,
                            contentColor = contentColor,
                            modifier = Modifier.padding(horizontal = horizontalPadding.dp)
                        )
                    }
                    Column {
                        Spacer(modifier = Modifier.height(32.dp))
                        // Live stream indicator if applicable
                        if (liveStream != null) {
                            // A non-null live stream replaces the series content, so the two are
                            // never shown together.
                            NowPlayingItem(
                                contentColor,
                                liveStream,
                                onLiveClick,
                                Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp)
                            )
                        } else {
                            SeriesContent(
                                videoItem,
                                isEnabled,
                                onSubtitleClick,
                                onLiveClick,
                                onFollowClick,
                                onRetry,
                                isPlaying,
                                isMuted,
                                modifier = Modifier.padding(horizontal = horizontalPadding.dp)
                            )
                        }
                        // Because navigationBarsPadding comes before height, the spacer's total
                        // height is the navigation bar inset plus BottomSpacerHeight. This keeps
                        // the last row clear of the system bar when scrolled to the end.
                        Spacer(modifier = Modifier.navigationBarsPadding().height(BottomSpacerHeight))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                measurePolicy = measurePolicy
            )
        }
        // Overlay controls at bottom
        AnimatedPanel(
            showControls,
            colorScheme.background,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}
