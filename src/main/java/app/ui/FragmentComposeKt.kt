package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.R
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Must be called while the fragment is attached, since requireContext throws otherwise.
 */
fun Fragment.composeView(content: @Composable () -> Unit): ComposeView = ComposeView(requireContext()).apply {
    // Don't let this view consume the window insets.
    setTag(R.id.consume_window_insets_tag, false)
    setContent(content)
}
