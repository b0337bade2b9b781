package app.profile.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.tags.follow.MessageHost
import app.ui.feedback.UiMessage
import buttons.FavouriteState
import nl.garnolin.donaldduck.presentation.R
import state.DownloadState
import state.ProgressState

/**
 * The body of ToolbarScaffold.render (held nowhere in the first commit; written from its one
 * caller, ComicDetailsScreenKt, the comic details): the [title], a progress indicator while [metadata] loads, a retry after a failure, else
 * the read button ([readLabel], handed to [onRead] with false: the button, not the cover) and the
 * download button (the download card's click, [onDownloadCard]); [onStart] runs once, [message]
 * shows as a snackbar. The progress, favourite and download states are what the labels and card
 * were made from.
 */
@Composable
fun ToolbarScaffoldContent(
    title: String,
    readLabel: String,
    metadata: Result<*>,
    progress: ProgressState,
    favourite: FavouriteState,
    download: DownloadState,
    onRead: (String, Boolean) -> Unit,
    onDownloadCard: (String) -> Unit,
    onDownload: (String) -> Unit,
    onRefresh: () -> Unit,
    onStart: () -> Unit,
    modifier: Modifier,
    message: UiMessage?,
) {
    LaunchedEffect(Unit) { onStart() }
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        when (metadata) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Failure -> Button(onRefresh, Modifier.padding(16.dp)) { Text(stringResource(R.string.signin_retry)) }
            else -> {
                Button({ onRead(readLabel, false) }, Modifier.padding(horizontal = 16.dp)) { Text(readLabel) }
                Button({ onDownloadCard(title) }, Modifier.padding(16.dp)) { Text(stringResource(R.string.comic_details_download)) }
            }
        }
    }
    message?.let { MessageHost(it) }
}
