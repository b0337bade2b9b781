package nl.garnolin.donaldduck.presentation.library.comic.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import nl.garnolin.donaldduck.presentation.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import shape.ShapeType

/**
 * One row of the library filter screen (held nowhere in the first commit; written from
 * ZenmeLinFragment's adapter factory): the item ([child]) by its image, clipped to the [trailer]
 * shape (round for characters, square otherwise), and its name; a tap opens its comics (the main
 * graph's to_comic_overview with the item).
 */
class FilterContentAdapter(val child: ZenmeLinItem, val trailer: ShapeType) {
    @Composable
    fun Content() {
        val view = LocalView.current
        Row(
            Modifier.fillMaxWidth()
                .clickable { view.findNavController().navigate(R.id.to_comic_overview, bundleOf("zenmeLinItem" to child)) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = child.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp).clip(if (trailer == ShapeType.CIRCLE) CircleShape else RectangleShape),
            )
            Text(child.name.orEmpty(), Modifier.padding(start = 16.dp))
        }
    }
}
