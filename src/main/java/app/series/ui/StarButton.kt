package app.series.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Used by app.util3's NotificationBell and FavoriteToggle: the series page's toggle button, its
 * icon and its text following [selected] (the callers pick both); [style] names the kind of button
 * (the bell's or the favourite's).
 */
@Composable
fun StarButton(
    selected: Boolean,
    icon: Int,
    contentDescription: String,
    style: Any,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    OutlinedButton(onClick = onClick, modifier = modifier.semantics { this.selected = selected }) {
        Icon(painterResource(icon), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(contentDescription)
    }
}
