package app.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * Used by app.audio.player.AudioControlsContent, which makes it clickable through [modifier]: an
 * icon button of the player's toolbar.
 */
@Composable
fun ActionIconButton(painter: Painter, contentDescription: String, modifier: Modifier) {
    Box(modifier.semantics { role = Role.Button }, contentAlignment = Alignment.Center) {
        Image(painter = painter, contentDescription = contentDescription)
    }
}
