package nl.garnolin.donaldduck.presentation.library.comic.details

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comicdetail.ViewState
import app.privovan.result.Loading
import app.privovan.result.Success
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.presentation.R
import readstate.Finished
import readstate.InProgress

/**
 * The comic details, written only for the fragment's written view: the first commit calls
 * ComicDetailScreenImpl(component = viewModel.rootListComponent, adapterFactory = ...) from a view
 * that waits (ComicDetailsFragmentWaiting.kt) on those missing names. While the comic loads a
 * progress indicator, then its title, subtitle and description and the read button, labelled by the
 * reading progress, which hands the comic's id to [onOpen] (the second argument false: the button,
 * not the cover), and the download button, which hands the comic to [onDownload].
 */
@Composable
fun ComicDetailScreenImpl(viewState: StateFlow<ViewState>, onOpen: (String, Boolean) -> Unit, onDownload: (ComicResponse) -> Unit) {
    val state by viewState.collectAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        when (val metadata = state.metadata) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Success -> (metadata.data as ComicResponse).let { comic ->
                Text(comic.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                Text(comic.subtitle, Modifier.padding(horizontal = 16.dp))
                Text(comic.description, Modifier.padding(16.dp))
                Button({ onOpen(comic.id, false) }, Modifier.padding(horizontal = 16.dp)) {
                    Text(
                        stringResource(
                            when (state.progress) {
                                Finished -> R.string.comic_details_read_again
                                is InProgress -> R.string.comic_details_read_on
                                else -> R.string.comic_details_read
                            },
                        ),
                    )
                }
                Button({ onDownload(comic) }, Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.comic_details_download))
                }
            }
            else -> Unit
        }
    }
}
