package nl.garnolin.donaldduck.presentation.library.edition.year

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
import app.edition.EditionYear
import app.privovan.result.Loading
import app.privovan.result.Success
import kotlinx.coroutines.flow.StateFlow
import presentation.ViewState

/**
 * The edition year overview, written only for the fragment's written view (the first commit's
 * call passes viewModel.actions, which OverviewViewModel lacks): the view state's toolbar title
 * and header, then the years that have editions; a click on a year is
 * handed to [onClick]. While the years load a progress indicator shows, a failure shows nothing.
 */
@Composable
fun OverviewScreen(viewState: StateFlow<ViewState?>, onClick: (EditionYear) -> Unit) {
    val state by viewState.collectAsState()
    val context = LocalContext.current
    val current = state ?: return
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(current.toolbar.resolve(context).orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        Text(current.header.resolve(context).orEmpty(), Modifier.padding(horizontal = 16.dp))
        when (val items = current.items) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Success -> (items.data as List<EditionYear>).forEach { year ->
                Text(year.title, Modifier.fillMaxWidth().clickable { onClick(year) }.padding(16.dp))
            }
            else -> Unit
        }
    }
}
