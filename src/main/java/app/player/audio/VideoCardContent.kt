/*
 * Builds the scrolling body of the player card: artwork on top, then a control block with the mode
 * toggle, header, seek bar, duration, playback controls and actions row, then a bottom section
 * that shows either a live-stream item or series content. These sections are the children of one
 * custom Layout, and a remembered measure policy built from the height that BoxWithConstraints
 * reports places them. Most callbacks pass straight through to child composables. Apart from that
 * remembered policy, the function keeps no state of its own. An AnimatedPanel receives
 * showControls and is aligned to the bottom of the box, over the scrolling column.
 */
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
import app.playable.Disclaimer
import app.ui.video.VideoInfo
import app.playback.actions.ActionType
import app.playback.actions.VideoMode
import controls.AudioControl
import callbacks.ClickAction
import app.util3.PlayerComponents.ActionsRow
import app.util3.AnimatedPanel
import app.player.controls.PlayerArtwork
import app.player.controls.SeekBar
import app.playback.actions.ReadyState
import app.series.ui.SeriesContent
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.ui.dimens.BottomSpacerHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState

/**
 * horizontalPadding is a plain Float that becomes dp at each use. contentColor is a Long that goes
 * unchanged to most children and is turned into a Color only for ActionsRow. onShareClick is wired
 * to ActionsRow's onSpeedClick, and onSaveClick to its onQueueClick.
 */
@Composable
internal fun VideoCardContent(
    scrollState: ScrollState,
    showControls: Boolean,
    colorScheme: ColorScheme,
    videoItem: ReadyState,
    onPlayerAction: (Int) -> Unit,
    playerController: VideoInfo,
    playerState: VideoOwnerState,
    onHeaderClick: () -> Unit,
    onMoreClick: () -> Unit,
    horizontalPadding: Float,
    titleMaxLines: Int,
    subtitleMaxLines: Int,
    onTitleClick: () -> Unit,
    onSubtitleClick: () -> Unit,
    contentColor: Long,
    onAuthorClick: (Float) -> Unit,
    onLikeClick: () -> Unit,
    onCommentsClick: (AudioControl) -> Unit,
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    tags: List<ActionType>,
    images: List<ActionType>,
    liveStream: Disclaimer?,
    onLiveClick: (String) -> Unit,
    isEnabled: Boolean,
    onFollowClick: (Boolean) -> Unit,
    onRetry: (Boolean) -> Unit,
    isPlaying: Boolean,
    isMuted: Boolean
) {
    BoxWithConstraints {
        // This is read before the scrolling Column on purpose. verticalScroll gives its children
        // an unbounded height, so a height read inside the column could not size the sections. The
        // value is in pixels, and it is Constraints.Infinity if this box's own parent is
        // unbounded.
        val maxHeight = constraints.maxHeight
        // The remember below is keyed on maxHeight, so the policy is rebuilt only when the
        // available height changes, for example on rotation. A stable height keeps the same
        // instance across recompositions.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
            // The card sections are measured against the available height
            val measurePolicy = remember(maxHeight) { VideoCardMeasurePolicy(maxHeight) }
            // The Layout receives four children in this order: the 30dp spacer, the artwork, the
            // control column and the bottom column. The measure policy sees them as measurables in
            // that same order, so adding, removing or reordering a child changes which section the
            // policy handles at each index.
            Layout(
                content = {
                    Spacer(modifier = Modifier.height(30.dp))
                    val isVodcastVideo = videoItem.videoMode == VideoMode.ENABLED
                    PlayerArtwork(
                        videoItem.queueItems,
                        titleMaxLines,
                        subtitleMaxLines,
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
                        // Modifier.align here is the ColumnScope version, so the toggle is centred
                        // horizontally within this column only.
                        VodcastVideoToggle(
                            videoItem,
                            onHeaderClick,
                            onMoreClick,
                            Modifier.align(Alignment.CenterHorizontally), currentComposer, 0
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        // The title and subtitle line limits reach the header as tagPrimary and
                        // tagSecondary. Each plain click lambda is wrapped in a ClickAction.
                        showCurrentAudioHeader(
                            title = videoItem.title,
                            seriesName = videoItem.podcastSeriesName,
                            audioType = videoItem.audioType,
                            tagPrimary = titleMaxLines,
                            tagSecondary = subtitleMaxLines,
                            onTitleClick = ClickAction(onTitleClick),
                            onSeriesNameClick = ClickAction(onSubtitleClick),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp),
                            composer = currentComposer, changed = 0
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        // Seek bar
                        SeekBar(videoItem, horizontalPadding, contentColor, onAuthorClick, onLikeClick, null)
                        // Time and duration
                        DurationRow(videoItem, contentColor, Modifier.padding(horizontal = horizontalPadding.dp), currentComposer, 0)
                        // The fixed gaps in this column are 15, 5, 15, 22 and 22 dp, from the top
                        // spacer down to the actions row.
                        Spacer(modifier = Modifier.height(22.dp))
                        AudioControlsRow(
                            videoItem.isPlaying,
                            videoItem.controls,
                            onCommentsClick,
                            Modifier.padding(horizontal = horizontalPadding.dp)
                        )
                        Spacer(modifier = Modifier.height(22.dp))
                        // Color(ULong) takes a packed colour value. toULong reinterprets the
                        // Long's bits without changing them, so contentColor must already hold a
                        // packed Compose colour and not an ARGB integer.
                        ActionsRow(
                            speed = videoItem.speed,
                            onSpeedClick = onShareClick,
                            onQueueClick = onSaveClick,
                            actions = tags,
                            activeActions = images,
                            backgroundColor = colorScheme.background,
                            seedColor = Color(contentColor.toULong()),
                            modifier = Modifier.padding(horizontal = horizontalPadding.dp)
                        )
                    }
                    Column {
                        Spacer(modifier = Modifier.height(32.dp))
                        // Live stream indicator if applicable
                        if (liveStream != null) {
                            // liveStream is a parameter and therefore a val, so Kotlin smart-casts
                            // it to a non-null Disclaimer inside this branch.
                            NowPlayingItem(
                                contentColor,
                                liveStream,
                                onLiveClick,
                                Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp), currentComposer, 0
                            )
                        } else {
                            // SeriesContent is shown only when there is no live stream. It reuses
                            // onSubtitleClick and onLiveClick, the same callbacks that the header
                            // and the live item receive.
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
                        // navigationBarsPadding is applied outside the height modifier. The
                        // spacer's total height is therefore the navigation-bar inset plus
                        // BottomSpacerHeight, which lets the last content scroll clear of the
                        // system bar.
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
