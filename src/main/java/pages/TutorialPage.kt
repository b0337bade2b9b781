package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * One page, its picture [resId], [title] and [body]; then the page's hint [actionBody] (its
 * animation [actionTitle], a raw resource, is not played: the build has no animation library) and,
 * when the page has one, a button labelled [actionHighlightUrl] that runs [onActionClick] (used by
 * the onboarding pager).
 */
@Composable
fun TutorialPage(
    resId: Painter,
    title: String,
    body: String,
    actionHighlightUrl: String?,
    actionTitle: Int?,
    actionBody: String?,
    onActionClick: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = resId, contentDescription = null)
        Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(body, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        if (actionBody != null) {
            Text(actionBody, style = MaterialTheme.typography.labelLarge)
        }
        if (actionHighlightUrl != null) {
            OutlinedButton(onClick = onActionClick) { Text(actionHighlightUrl) }
        }
    }
}
