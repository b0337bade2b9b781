package app.tags.follow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.follow.Following
import app.image.ImageSource
import app.privovan.result.Result
import app.privovan.result.Success
import app.shape.ImageShape
import app.ui.common.FollowingState
import app.ui.feedback.UiMessage
import coil3.compose.AsyncImage
import comic.ComicItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.donaldduck.presentation.R

// The comic overview screen's pieces that DetailContent calls (in their plainest form).

/** The comics of a loaded state; none while it loads or failed. */
@Suppress("UNCHECKED_CAST")
val Result<*>.values: ImmutableList<ComicItem>
    get() = ((this as? Success<*>)?.data as? ImmutableList<ComicItem>) ?: persistentListOf()

/**
 * The screen's top: the filter's image in its shape, then its [title] and, when [followable], the
 * follow button (app.buttons.FollowButton takes a FollowStatus, not the view model's
 * FollowingState), which tells [following] and goes to [onFollowClick].
 */
@Composable
fun DetailHeader(
    items: Result<*>, toolbar: String?, title: String?, thumbnail: ImageSource, thumbnailShape: ImageShape?,
    followable: Boolean, following: FollowingState, onFollowClick: () -> Unit,
) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        thumbnail.url?.let {
            val shape = if (thumbnailShape == ImageShape.CIRCLE) CircleShape else RectangleShape
            AsyncImage(it, null, Modifier.size(56.dp).clip(shape))
        }
        Text(title.orEmpty(), Modifier.padding(start = 16.dp), style = MaterialTheme.typography.titleLarge)
        if (followable) {
            OutlinedButton(onFollowClick, Modifier.padding(start = 16.dp)) {
                Text(stringResource(if (following == Following) R.string.followed_text else R.string.unfollowed_text))
            }
        }
    }
}

/** Shows [message] in a snackbar, then closes it. */
@Composable
fun MessageHost(message: UiMessage) {
    val host = remember { SnackbarHostState() }
    LaunchedEffect(message) {
        host.showSnackbar(message.text)
        message.onDismiss()
    }
    SnackbarHost(host)
}

/** The options of the open dropdown, the selected one in bold; a tap (or dismissing, the selected one) goes to [onOptionSelected]. */
@Composable
fun OptionsSheet(options: ImmutableList<Dropdown>, onOptionSelected: (Int, Int) -> Unit) {
    val dropdown = options.firstOrNull { it.isExpanded } ?: return
    val context = LocalContext.current
    Dialog(PairCallback(onOptionSelected, dropdown)::invoke) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp)) {
                Text(dropdown.title.get(context), style = MaterialTheme.typography.titleMedium)
                dropdown.optionLabels.forEachIndexed { index, label ->
                    Text(
                        label.get(context),
                        Modifier.fillMaxWidth().clickable { onOptionSelected(index, dropdown.id) }.padding(vertical = 12.dp),
                        fontWeight = if (index == dropdown.selectedId) FontWeight.Bold else null,
                    )
                }
            }
        }
    }
}

/** [content] that a pull refreshes ([onRefresh]), with the indicator while [isRefreshing]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshBox(isRefreshing: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    PullToRefreshBox(isRefreshing, onRefresh) { content() }
}

/** A comic's cover and title, marked when read; a tap goes to [onItemClick]. */
@Composable
fun ComicCell(item: ComicItem, onItemClick: (item: ComicItem) -> Unit) {
    Column(Modifier.clickable { onItemClick(item) }.padding(8.dp)) {
        AsyncImage(item.imageUrl, null, Modifier.fillMaxWidth().aspectRatio(0.7f))
        Text(item.title)
        if (item.isRead) Text(stringResource(R.string.comic_overview_read))
    }
}
