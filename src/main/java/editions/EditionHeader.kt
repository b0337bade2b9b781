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
 * Held nowhere in the first commit; written from its caller (app.util3.EditionComposables'
 * editionScaffold): the year overview's header, its [title] above its [subtitle]. What it does with
 * [items] the caller does not tell: it is taken and left unused.
 */
@Composable
fun EditionHeader(items: EditionItems, title: String, subtitle: String) {
    Column(Modifier.padding(16.dp)) {
        AppText(style = titleStyle(), text = title)
        AppText(style = bodyStyle(), text = subtitle)
    }
}
