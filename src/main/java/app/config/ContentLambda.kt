/*
 * Draws one fixed piece of UI for a nullable text, picked by the index given at construction.
 * Index 0 draws a toolbar titled with the text. Indices 1 and 2 draw the text as body text in a
 * padded content layout, and index 2 also adds top padding. None of these branches reads the
 * argument passed to invoke, and any other index draws nothing.
 */
package app.config

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dimens.bottomPadding
import app.dimens.defaultPadding
import app.text.BodyText
import app.toolbar.Toolbar
import app.ui.contentLayout
import typography.bodyTextStyle

// Each index selects one composable content variant showing the same text.
class ContentLambda(
    private val text: String?,
    private val index: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(o: Any?) {
        // The index never changes after construction, so one instance always draws the same
        // variant. SettingsContent uses index 0 for its top bar.
        when (index) {
            0 -> Toolbar(title = text)
            1 -> {
                val start = defaultPadding()
                val end = defaultPadding()
                val bottom = bottomPadding()
                // Start and end both use defaultPadding and the bottom uses bottomPadding, so the
                // top keeps zero padding.
                val modifier = Modifier.padding(start = start, end = end, bottom = bottom).contentLayout()
                BodyText(bodyTextStyle(), modifier, text)
            }
            2 -> {
                val start = defaultPadding()
                val end = defaultPadding()
                val top = defaultPadding()
                val bottom = bottomPadding()
                // The positional arguments follow Modifier.padding's start, top, end, bottom
                // order. This is the only difference from index 1.
                val modifier = Modifier.padding(start, top, end, bottom).contentLayout()
                BodyText(bodyTextStyle(), modifier, text)
            }
            // Indices 3 and up wait in src/pending/java/app/config/ContentLambdaWaiting.kt.
        }
    }
}
