package nl.garnolin.donaldduck.presentation.library.comic.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import shape.ShapeType

/**
 * One row of the library filter screen (held nowhere in the first commit; written from
 * ZenmeLinFragment's adapter factory): the item ([child]) by its name, its image to be drawn in
 * the [trailer] shape.
 */
class FilterContentAdapter(val child: ZenmeLinItem, val trailer: ShapeType) {
    @Composable
    fun Content() {
        Text(child.name.orEmpty(), Modifier.fillMaxWidth().padding(16.dp))
    }
}
