package nl.garnolin.donaldduck.presentation.library.comic.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.privovan.result.Loading
import app.privovan.result.Success
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import shape.ShapeType
import zenmelin.ViewState

/**
 * The library filter screen (held nowhere in the first commit; written from ZenmeLinFragment's
 * call): the state's header, then, once loaded, each item through the adapter [adapterFactory]
 * makes of it and the state's image shape. While the items load a progress indicator shows; a
 * failure shows the header alone.
 */
@Composable
fun FilterScreenImpl(component: StateFlow<ViewState>, adapterFactory: (ZenmeLinItem, ShapeType) -> FilterContentAdapter) {
    val state by component.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(state.header.resolve(context).orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        when (val items = state.items) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Success -> items.data.forEach { adapterFactory(it, state.shape).Content() }
            else -> Unit
        }
    }
}
