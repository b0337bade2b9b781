package app.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.audio.player.VideoPlayerScreen
import app.di.AppComponent2
import app.playback.actions.ReadyState
import app.player.state.FullscreenPlayerState
import app.theme.CurrentAudio
import app.theme3.AudioColors
import app.theme3.CurrentAudioTheme
import content.ContentController
import content.ContentViewModel
import dagger.hilt.internal.GeneratedComponentManager
import player.VideoInfoEmpty
import theme.AudioTheme
import theme.LocalAudioTheme

/**
 * Used by ContentScreen, which passes the view model it resolves: the player screen. While the full
 * player shows the item that the player service has loaded (a tap on the mini player opens it) it
 * shows the player (app.audio.player.VideoPlayerScreen: the item's cover, a toolbar whose close
 * button goes back to the mini player, and the player's controls, which act on the service's
 * player); nothing otherwise. It gives the player its colours, from the app's theme. It opens no
 * page and reports no error of its own: the callbacks are the ones its caller passes on.
 */
@Composable
fun ContentScreen(
    viewModel: ContentViewModel,
    controller: ContentController,
    onError: (String) -> Unit,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val playerState by viewModel.playerState.collectAsState()
    val playing = state ?: return
    if ((playerState as? FullscreenPlayerState)?.queueId != playing.miniplayerId) return
    val context = LocalContext.current
    // What the player passes on as its video owner: the component's (nothing of the player reads it
    // while the service plays audio alone).
    val videoOwnerState = remember { appComponent(context).videoOwnerState() }
    val scheme = MaterialTheme.colorScheme
    val colors = remember(scheme) {
        fun packed(color: Color) = color.value.toLong()
        AudioColors(
            packed(scheme.onSurface), packed(scheme.onSurfaceVariant), packed(scheme.surface),
            packed(scheme.surface), packed(scheme.scrim), packed(scheme.primaryContainer),
            packed(scheme.onPrimaryContainer), packed(scheme.primary), packed(scheme.onPrimary),
            packed(scheme.surfaceVariant), packed(scheme.surfaceContainer), packed(scheme.scrim),
            packed(scheme.outline),
        )
    }
    CompositionLocalProvider(
        CurrentAudio provides CurrentAudioTheme(colors),
        LocalAudioTheme provides AudioTheme(scheme),
    ) {
        VideoPlayerScreen(
            state = ReadyState(playing.image.orEmpty(), playing.title.orEmpty(), playing.isPlaying, viewModel.controls),
            itemIndex = viewModel.positionMs,
            itemCount = viewModel.durationMs,
            onSeek = viewModel::seekTo,
            onSeekFinished = {},
            isPlaying = false,
            onShareClick = {},
            onControlClick = viewModel::control,
            onSpeedClick = {},
            onQueueClick = {},
            actions = emptyList(),
            activeActions = emptyList(),
            openUrl = {},
            setItemIndex = {},
            openAudioItem = {},
            isPremium = false,
            openSeries = {},
            close = { viewModel.close(playing.miniplayerId) },
            setIsSeriesFavorited = {},
            setIsSeriesFollowed = {},
            showSeekbar = false,
            isPremiumPlaceholder = false,
            enableVodcastVideo = {},
            disableVodcastVideo = {},
            videoInfo = VideoInfoEmpty,
            videoOwnerState = videoOwnerState,
        )
    }
}

private fun appComponent(context: Context): AppComponent2 =
    (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
