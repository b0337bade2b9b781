@file:JvmName("ScreenLayouts")

package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import scaffold.AppScaffold

/**
 * Held nowhere in the first commit; written from its caller (the puzzle overview's
 * renderThemedContent, app/puzzle/ui/ThemeComposables, which calls it in its compiled form with
 * twelve parameters of which only the top bar and the content are given): a screen's frame, the
 * app's frame (scaffold.AppScaffold) with [topBar] given the bar's scroll behaviour and [content]
 * the padding that keeps it clear of the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun render(
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    AppScaffold(topBar = topBar, content = content)
}
