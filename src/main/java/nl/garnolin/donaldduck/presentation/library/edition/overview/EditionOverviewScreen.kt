package nl.garnolin.donaldduck.presentation.library.edition.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.edition.EditionItem
import app.edition.ui.EditionsOverviewViewModel
import app.privovan.result.Loading
import app.privovan.result.Success

/**
 * The editions of one year (held nowhere in the first commit; written from its fragment, which
 * passes nothing: the view model is the fragment's own, from the fragment's store): the view
 * state's toolbar title and header, then the year's editions; a click on an edition is handed to
 * the view model's events. While they load a progress indicator shows.
 */
@Composable
fun EditionOverviewScreen() {
    val viewModel = viewModel<EditionsOverviewViewModel>()
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(state.toolbar.resolve(context).orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        Text(state.header.resolve(context).orEmpty(), Modifier.padding(horizontal = 16.dp))
        when (val items = state.items) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Success -> (items.data as List<EditionItem>).forEach { edition ->
                Text(edition.title, Modifier.fillMaxWidth().clickable { viewModel.events.value = edition }.padding(16.dp))
            }
            else -> Unit
        }
    }
}
