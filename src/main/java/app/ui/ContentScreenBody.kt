package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import content.ContentController
import content.ContentViewModel

/**
 * Held nowhere in the first commit; written from its caller (ContentScreen, which passes the view
 * model it resolves): the player screen, showing what the player service plays (its title) while
 * something is loaded, nothing otherwise. It opens no page and reports no error of its own: the
 * callbacks are the ones its caller passes on.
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
    val playing = state ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp).testTag("player")) {
        Text(playing.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
    }
}
