package nl.garnolin.donaldduck.presentation.library.comic.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import coil3.compose.AsyncImage
import comic.ComicItem
import nl.garnolin.donaldduck.presentation.R

/**
 * One comic of the comic overview (held nowhere in the first commit; written from
 * ComicOverviewFragment's adapter factory): its cover and title, marked when it is read
 * ([trailer]); a tap opens its details (the main graph's to_comic_details).
 */
class ListContentAdapter(val child: ComicItem, val trailer: Boolean) {
    @Composable
    fun Content() {
        val view = LocalView.current
        Row(
            Modifier.fillMaxWidth()
                .clickable { view.findNavController().navigate(R.id.to_comic_details, bundleOf("comicId" to child.id)) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(model = child.imageUrl, contentDescription = null, modifier = Modifier.size(64.dp))
            Column(Modifier.padding(start = 16.dp)) {
                Text(child.title)
                if (trailer) Text(stringResource(R.string.comic_overview_read))
            }
        }
    }
}
