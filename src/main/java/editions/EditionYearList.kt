package editions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.edition.EditionYear
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Success
import app.util3.ErrorContent
import coil3.compose.AsyncImage
import components.AppText
import errorstate.createErrorView
import imagemodifiers.coverImage
import typography.bodyStyle

/**
 * The years with editions in a list scrolled by [listState] (app.util3.EditionComposables'
 * editionScaffold), each its cover and title, a click on the title handed to [onYearClick]; while
 * they load a progress indicator, and a failure the app's error view, whose button calls
 * [onRetry].
 */
@Composable
fun EditionYearList(items: EditionItems, listState: LazyListState, onYearClick: (EditionYear) -> Unit, onRetry: () -> Unit) {
    when (items) {
        is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
        is Failure -> ErrorContent(items.errorType.createErrorView(LocalContext.current), onRetry, Modifier.fillMaxSize())
        is Success -> LazyColumn(state = listState) {
            @Suppress("UNCHECKED_CAST")
            items(items.data as List<EditionYear>) { year ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(year.imageUrl, null, Modifier.padding(8.dp).size(48.dp).coverImage())
                    AppText(style = bodyStyle(), modifier = Modifier.clickable { onYearClick(year) }.padding(16.dp), text = year.title)
                }
            }
        }
        else -> Unit
    }
}
