package app.edition.ui

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.edition.EditionItem
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import callbacks.ClickAction
import coil3.compose.AsyncImage
import errorstate.createErrorView
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.R

// The content of the editions of a year (EditionScreen.Content), used by
// that caller, which hands it to the screen's scaffold as the composable lambda
// EditionListLambda (which calls it). The screen's top bar is BehaviourContent.

/**
 * The year's editions in a grid of covers with their titles, a tapped one handed to
 * [onEditionClick]; a failure shows the app's error view, whose button calls [onRefresh]; while
 * loading, a progress indicator. The waiting PaddedContent, of the same shape in another numbering
 * of kinds, lays its grid out in cells of 156 dp on large screens and 98 dp elsewhere: so does
 * this one.
 */
@Composable
fun EditionList(
    padding: PaddingValues,
    state: Result<*>,
    gridState: LazyGridState,
    onEditionClick: Function1<Any?, Any?>,
    onRefresh: Function0<*>,
) {
    when (state) {
        is Success -> {
            val large = LocalConfiguration.current.smallestScreenWidthDp >= 600
            LazyVerticalGrid(
                columns = GridCells.Adaptive(if (large) 156.dp else 98.dp),
                modifier = Modifier.fillMaxSize().padding(padding),
                state = gridState,
            ) {
                @Suppress("UNCHECKED_CAST")
                items(state.data as List<EditionItem>, key = { it.id }) { edition ->
                    Column(Modifier.clickable { onEditionClick(edition) }.padding(8.dp)) {
                        AsyncImage(
                            model = edition.imageUrl,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
                        )
                        Text(edition.title)
                    }
                }
            }
        }
        is Failure -> AndroidView(
            modifier = Modifier.fillMaxSize().padding(padding),
            factory = { ErrorView(it, null).apply { id = R.id.error_view } },
            update = { view ->
                view.visibility = View.VISIBLE
                ErrorView.updateView(view, state.errorType.createErrorView(view.context), ClickAction { onRefresh() })
            },
        )
        else -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
