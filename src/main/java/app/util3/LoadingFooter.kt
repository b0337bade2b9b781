@file:JvmName("LoadingFooter")

package app.util3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Used by the puzzle overview's grid, which gives whether more puzzles may follow and its "load
 * more" text: while [visible], [text] shows at the foot of the screen.
 */
@Composable
fun Footer(visible: Boolean, text: String) {
    if (visible) {
        Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
            Text(text)
        }
    }
}
