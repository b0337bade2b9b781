package app.database3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Used by its caller (app.forceupdate's
 * ForceUpdateSheet), with only the member it calls.
 */
object CursorUtil {
    /**
     * A full-screen message: [image], [title] and [subtitle] centred above one button labelled
     * [buttonText]; a press calls [onButtonClick] with true (the button was pressed).
     */
    @Composable
    fun MessageScreen(
        image: Painter,
        title: String,
        subtitle: String,
        modifier: Modifier = Modifier,
        buttonText: String,
        onButtonClick: (Boolean) -> Any?,
    ) {
        Column(
            modifier = modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(image, contentDescription = null)
            Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            Button(onClick = { onButtonClick(true) }) { Text(buttonText) }
        }
    }
}
