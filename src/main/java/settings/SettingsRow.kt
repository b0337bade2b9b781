package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A settings row with the [icon] at its start, then its title and [subtitle], at its end a switch
 * showing [value] (none when null) and a chevron if [showChevron]; its own divider below unless
 * [showDivider] is false (used by ItemRenderer kind 5, the developer menu's rows). A tap runs [onClick].
 */
@Composable
fun SettingsRow(
    title: String?,
    onClick: () -> Unit,
    subtitle: String? = null,
    value: Boolean? = null,
    showChevron: Boolean = false,
    showDivider: Boolean = true,
    icon: Painter? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, null, Modifier.padding(end = 16.dp).size(24.dp))
        Column(Modifier.weight(1f)) {
            Text(title.orEmpty(), style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodyMedium)
        }
        if (value != null) Switch(checked = value, onCheckedChange = null)
        if (showChevron) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
    if (showDivider) HorizontalDivider()
}
