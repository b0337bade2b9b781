package app.util3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.miniplayer.MiniplayerViewModel
import app.player.state.FullscreenPlayerState
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import playable.FiniteFraction
import player.PlayerController

/**
 * The mini player itself: while the audio player has an item, its title, speed and progress;
 * nothing while it has none. A tap opens the full player on the item (MainActivity's player slot).
 */
@Composable
internal fun ViewModelHostContent(viewModel: MiniplayerViewModel, module: AmaliaMiniplayerUiModule) {
    val state = viewModel.viewState.value ?: return
    val playerController = AmaliaKoinWrapper.current().requireKoin("ViewModelHostContent").get<PlayerController>()
    Column(
        modifier = Modifier.fillMaxWidth()
            .clickable { playerController.playerState.value = FullscreenPlayerState(state.miniplayerId) },
    ) {
        Text(text = state.title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (state.isSpeedActive) Text(text = state.speed.orEmpty() + "x")
        val progress = state.progress
        if (progress is FiniteFraction) {
            LinearProgressIndicator(progress = { progress.fraction }, modifier = Modifier.fillMaxWidth())
        } else if (state.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}
