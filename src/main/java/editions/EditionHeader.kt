package editions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.AppText
import typography.bodyStyle
import typography.titleStyle

/**
 * The year overview's header (app.util3.EditionComposables' editionScaffold), its [title] above its
 * [subtitle]. [items] is taken and left unused.
 */
@Composable
fun EditionHeader(items: EditionItems, title: String, subtitle: String) {
    Column(Modifier.padding(16.dp)) {
        AppText(style = titleStyle(), text = title)
        AppText(style = bodyStyle(), text = subtitle)
    }
}
