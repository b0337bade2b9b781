/*
 * Lays out one full-width settings row from left to right: an optional 24dp icon, a title with an
 * optional description below it, an optional 48dp remote image and an optional chevron, all
 * centred vertically. Each optional part appears only when its argument allows it.
 */
package app.preference

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * Used by AppearanceItemRenderer's rows: a settings row with, at its start, the [imageResource]
 * icon, then its title and [description], and at its end the image at [imageSource] and a chevron
 * unless [showChevron] is false; a tap runs [onClick] while [enabled].
 */
@Composable
fun preferenceItem(
    title: String?,
    onClick: () -> Unit,
    description: String? = null,
    imageResource: Painter? = null,
    imageSource: String? = null,
    showChevron: Boolean = true,
    enabled: Boolean = true,
    titleStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    descriptionStyle: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    // Because clickable comes before padding, the whole row, including its 16dp padding, is the
    // tap target; with enabled false, a tap does nothing.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (imageResource != null) Image(imageResource, null, Modifier.padding(end = 16.dp).size(24.dp))
        // weight(1f) gives the text column the width left after the fixed-size icon, image and
        // chevron, so long text wraps instead of pushing them off the row.
        Column(Modifier.weight(1f)) {
            Text(title.orEmpty(), style = titleStyle)
            // The description is skipped for both null and "", so an empty description leaves
            // neither a second line nor its 4dp gap.
            if (!description.isNullOrEmpty()) Text(description, Modifier.padding(top = 4.dp), style = descriptionStyle)
        }
        // Coil loads the image from the string asynchronously into a fixed 48dp square.
        if (imageSource != null) AsyncImage(model = imageSource, contentDescription = null, modifier = Modifier.size(48.dp))
        if (showChevron) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
}
