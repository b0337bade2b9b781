package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.profile.state.ProfileUiState
import app.ui.ShowLoadingIndicator
import app.util3.ErrorContent
import errorstate.createErrorView

/**
 * Used by SettingsScreen's content, kind 1, given the padding of its scaffold: the loading
 * indicator while [state] loads, and the error view whose button calls [onReload] when it failed. A
 * loaded state draws nothing.
 */
class ProfileContentLambda(
    private val state: ProfileUiState,
    private val onReload: () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (state) {
            is Loading -> ShowLoadingIndicator()
            is Failure -> ErrorContent(state.errorType.createErrorView(LocalContext.current), onReload, Modifier.padding(padding).fillMaxSize())
            else -> {}
        }
    }
}
