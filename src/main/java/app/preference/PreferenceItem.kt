package app.preference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * Held nowhere in the first commit; written from its caller (AppearanceItemRenderer's background
 * row): a settings row with its title and, at its end, the image at [imageSource]; a tap runs
 * [onClick].
 */
@Composable
fun preferenceItem(title: String?, onClick: () -> Unit, imageSource: String) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        AsyncImage(model = imageSource, contentDescription = null, modifier = Modifier.size(48.dp))
    }
}
