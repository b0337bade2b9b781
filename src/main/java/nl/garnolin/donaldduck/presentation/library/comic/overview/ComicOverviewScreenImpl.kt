package nl.garnolin.donaldduck.presentation.library.comic.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.donaldduck.presentation.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.privovan.result.Loading
import app.privovan.result.Success
import app.shape.ImageShape
import app.tags.follow.ViewState
import coil3.compose.AsyncImage
import comic.ComicItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The comic overview screen (held nowhere in the first commit; written from ComicOverviewFragment's
 * call): the title, the filter item's image in its shape, the options of each of the state's
 * option groups (sorting, read state; the selected one in bold), a tap on one handing its index and
 * its group's id to [onOptionSelected], then, once loaded, each comic through the cell that
 * [adapterFactory] makes of it and whether it is read, and a button that asks [onNext] for the next
 * page. While the comics load a progress indicator shows; the state's message, when it has one,
 * stands above the comics.
 */
@Composable
fun ComicOverviewScreenImpl(
    component: StateFlow<ViewState>,
    adapterFactory: (ComicItem, Boolean) -> ListContentAdapter,
    onOptionSelected: (Int, Int) -> Unit,
    onNext: () -> Unit,
) {
    val state by component.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            state.thumbnail.url?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier.size(56.dp).clip(if (state.thumbnailShape == ImageShape.CIRCLE) CircleShape else RectangleShape),
                )
            }
            Text(state.title.resolve(context).orEmpty(), Modifier.padding(start = 16.dp), style = MaterialTheme.typography.titleLarge)
        }
        state.options.forEach { group ->
            Row(Modifier.padding(horizontal = 16.dp)) {
                group.optionLabels.forEachIndexed { index, label ->
                    Text(
                        label.resolve(context).orEmpty(),
                        Modifier.clickable { onOptionSelected(index, group.id) }.padding(end = 16.dp, top = 8.dp, bottom = 8.dp),
                        fontWeight = if (index == group.selectedId) FontWeight.Bold else null,
                    )
                }
            }
        }
        state.message?.let { Text(it.resolve(context).orEmpty(), Modifier.padding(16.dp)) }
        when (val items = state.items) {
            is Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is Success -> {
                (items.data as List<ComicItem>).forEach { adapterFactory(it, it.isRead).Content() }
                TextButton(onNext, Modifier.padding(16.dp)) { Text(stringResource(R.string.comic_overview_more)) }
            }
            else -> Unit
        }
    }
}
