package y9

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** A profile's name under its picture (used by app/profile/ui's header): bold when [selected]. */
@Composable
fun ProfileNameText(textStyle: TextStyle, modifier: Modifier, name: String?, selected: Boolean) {
    Text(name.orEmpty(), modifier, style = if (selected) textStyle.copy(fontWeight = FontWeight.Bold) else textStyle)
}
