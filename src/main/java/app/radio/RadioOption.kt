package app.radio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.radiooption.RadioOptionItem

/**
 * Held nowhere in the first commit under this name; written from its caller (AppearanceItemRenderer's
 * theme row) after the first commit's own drawing of a radio option (quiz/radio/RadioOptionKt.kt,
 * which waits: its body is compiled Compose under shortened names): the option's picture clipped to
 * 4dp corners, outlined when it is the selected one, above its name; a tap selects it.
 */
@Composable
fun drawRadioOption(
    themeItem: RadioOptionItem,
    selectedTheme: String,
    isSelectedTheme: Boolean,
    modifier: Modifier,
    onCanvasClicked: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    Column(
        modifier = modifier.selectable(selected = isSelectedTheme, role = Role.RadioButton, onClick = onCanvasClicked),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = themeItem.icon,
            contentDescription = themeItem.description,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .border(BorderStroke(2.dp, if (isSelectedTheme) MaterialTheme.colorScheme.primary else Color.Transparent), shape),
        )
        Text(selectedTheme, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
