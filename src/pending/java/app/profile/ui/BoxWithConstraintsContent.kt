/*
 * Wraps ComicHandler in a BackButton titled with the avatar's name and given no click handler,
 * passing along this scope. Variant 0 passes false as the flag, and every other variant passes
 * true.
 */
package app.profile.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.ui.BackButton
import gw.Avatar

@Composable
internal fun BoxWithConstraintsScope.BoxWithConstraintsContent(state: Avatar, variant: Int) {
    when (variant) {
        0 -> BackButton(text = state.name, onClick = null) {
            ComicHandler(state, this@BoxWithConstraintsContent, false)
        }
        else -> BackButton(text = state.name, onClick = null) {
            ComicHandler(state, this@BoxWithConstraintsContent, true)
        }
    }
}
