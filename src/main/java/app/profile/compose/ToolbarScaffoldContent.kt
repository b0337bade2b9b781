package app.profile.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.buttons.ButtonStyle
import app.buttons.IconStyle
import app.buttons.NotDownloadedState
import app.comicdetail.ComicDetailsCallback
import app.download.DownloadMetadata
import app.privovan.result.Success
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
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
 * The body of ToolbarScaffold.render (used by ComicDetailsScreenKt, the comic details): the
 * [title], a progress indicator while [metadata] loads, a retry after a failure, else the comic's
 * title, subtitle and description, the read button ([readLabel], handed to [onRead] with false: the
 * button, not the cover), the download button (a plain download, [onDownload], which asks the
 * download delegate by the comic's stored state) and the favourite button, selected while the comic
 * is a favourite ([favourite] IconStyle), off while that is loading or changing, which runs the
 * comic details fragment's ComicDetailsCallback kind 0; [onStart] runs once, [message] shows as a
 * snackbar. The progress state is what the label was made from.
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
                val comic = (metadata as Success<*>).data as ComicResponse
                Text(comic.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                Text(comic.subtitle, Modifier.padding(horizontal = 16.dp))
                Text(comic.description, Modifier.padding(16.dp))
                Button({ onRead(readLabel, false) }, Modifier.padding(horizontal = 16.dp)) { Text(readLabel) }
                Button({ onDownload(title) }, Modifier.padding(16.dp)) { Text(stringResource(R.string.comic_details_download)) }
                val fragment = LocalView.current.findFragment<ComicDetailsFragment>()
                FilterChip(favourite == IconStyle, { ComicDetailsCallback(fragment, DownloadMetadata(comic.id, comic.title, false, NotDownloadedState), 0).invoke() }, { Text(stringResource(R.string.edition_comic_favourite)) }, Modifier.padding(horizontal = 16.dp), favourite != ButtonStyle)
            }
        }
    }
    message?.let { MessageHost(it) }
}
