package app.util3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The mini player's frame: its content inside the given padding (none when null). */
@Composable
fun MiniplayerContent(contentPadding: PaddingValues?, content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(contentPadding ?: PaddingValues(0.dp))) {
        content()
    }
}
