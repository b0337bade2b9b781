package nl.garnolin.donaldduck.presentation.library.edition.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.ButtonStyle
import app.buttons.IconStyle
import app.norsalor.NorsaLorUiState
import app.privovan.result.Loading
import app.privovan.result.Success
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.presentation.R
import readstate.Finished
import readstate.InProgress

/**
 * The edition details, as NorsaLorFragment shows them. While the edition loads a
 * progress indicator, then its title, subtitle and description, the read button (labelled by the
 * reading progress) and the titles of its comics, each with its row's favourite button once the
 * rows are made. The read button hands the edition's id to
 * [onOpen], a comic its own id (the second argument false: not the cover); the download button
 * hands the edition to [onDownload], the favourite button (selected while the edition is a
 * favourite, off while that is known by no load) the edition's id to [onFavourite], a comic row's
 * (likewise) the comic's id.
 */
@Composable
fun NorsaLorScreenImpl(state: StateFlow<NorsaLorUiState>, onOpen: (String, Boolean) -> Any, onDownload: (EditionResponse) -> Unit, onFavourite: (Any?) -> Any) {
    val current by state.collectAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        when (val edition = current.edition) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Success -> (edition.data as EditionResponse).let { details ->
                Text(details.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                Text(details.subtitle, Modifier.padding(horizontal = 16.dp))
                Text(details.description, Modifier.padding(16.dp))
                Button({ onOpen(details.id, false) }, Modifier.padding(horizontal = 16.dp)) {
                    Text(
                        stringResource(
                            when (current.progress) {
                                Finished -> R.string.edition_details_read_again
                                is InProgress -> R.string.edition_details_read_on
                                else -> R.string.edition_details_read
                            },
                        ),
                    )
                }
                Button({ onDownload(details) }, Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.comic_details_download))
                }
                FilterChip(current.favourite == IconStyle, { onFavourite(details.id) }, { Text(stringResource(R.string.edition_comic_favourite)) }, Modifier.padding(horizontal = 16.dp), current.favourite != ButtonStyle)
                details.comics.forEach { comic ->
                    Text(comic.title, Modifier.fillMaxWidth().clickable { onOpen(comic.id, false) }.padding(16.dp))
                    current.comicItems.firstOrNull { it.id == comic.id }?.let { row ->
                        FilterChip(row.favouriteButton == IconStyle, { onFavourite(comic.id) }, { Text(stringResource(R.string.edition_comic_favourite)) }, Modifier.padding(horizontal = 16.dp), row.favouriteButton != ButtonStyle)
                    }
                }
            }
            else -> Unit
        }
    }
}
