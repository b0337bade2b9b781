package sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import styles.RowStyle

/**
 * A row with [label] that calls [onClick] when tapped, and can't be tapped while [isLoading] (used
 * by the collection screen's action row).
 */
@Composable
fun SectionRow(style: RowStyle, modifier: Modifier, label: String, onClick: () -> Unit, isLoading: Boolean = false) {
    Row(modifier.clickable(enabled = !isLoading, onClick = onClick).padding(vertical = 12.dp)) {
        Text(label)
        Text(" ›")
    }
}
