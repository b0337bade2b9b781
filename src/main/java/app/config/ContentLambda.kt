package app.config

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import app.toolbar.Toolbar

// Each index selects one composable content variant showing the same text.
class ContentLambda(
    private val text: String?,
    private val index: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(o: Any?) {
        // Indices 0 to 3 ignore o. Index 4 and every other index cast o to ScrollBehaviour, so any
        // other value there throws ClassCastException.
        when (index) {
            0 -> Toolbar(title = text)
            // Indices 1 and up wait in src/pending/java/app/config/ContentLambdaWaiting.kt.
        }
    }
}
