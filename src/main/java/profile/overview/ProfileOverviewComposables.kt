/*
 * Draws the profile overview screen by wiring ProfileOverviewViewModel's state and handlers into
 * the shared AppScaffold. ProfileOverviewScreen collects the view model's uiState and passes it,
 * together with method references for each user action, to ProfileOverviewScaffold. That function
 * unwraps the list state from a Success result only to decide whether debug entries are enabled,
 * and forwards the raw result to both the top bar and the content.
 */
package profile.overview

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.privovan.result.Result
import app.privovan.result.Success
import scaffold.AppScaffold

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileOverviewScaffold(
    uiResourceResult: Result<ProfileListState>?,
    onItemClick: (ProfileListItem) -> Unit,
    onEditClick: () -> Unit,
    onDebugClick: () -> Unit,
    onRetry: () -> Unit,
    onStart: () -> Unit,
) {
    // A null or non-Success result gives null data, so debug stays off while loading or after an
    // error.
    val data = (uiResourceResult as? Success<*>)?.data as ProfileListState?
    val isDebugEnabled = data != null && data.isDebugEnabled
    AppScaffold(
        modifier = Modifier.testTag("profile_overview"),
        onStart = onStart,
        topBar = {
            ProfileOverviewTopBar(uiResourceResult, onDebugClick, onEditClick, isDebugEnabled)
        },
        content = {
            ProfileOverviewContent(uiResourceResult, isDebugEnabled, onItemClick, onRetry)
        },
    )
}

@Composable
fun ProfileOverviewScreen(viewModel: ProfileOverviewViewModel) {
    // The state starts as loading; the scaffold takes each state as it is.
    val uiState by viewModel.uiState.collectAsState()
    ProfileOverviewScaffold(
        uiResourceResult = uiState as Result<ProfileListState>?,
        onRetry = viewModel::onRetryClick,
        onItemClick = viewModel::onItemClick,
        onEditClick = viewModel::onEditButtonClick,
        onDebugClick = viewModel::onDebugButtonClick,
        onStart = viewModel::onStart,
    )
}
