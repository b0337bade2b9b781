/*
 * Builds the settings screen. SettingsScreenContent gets a SettingsViewModel from the nearest
 * ViewModelStoreOwner and collects its UI state. It then hands that state and the view model's
 * callbacks to SettingsContent, which fills AppScaffold with a ContentLambda toolbar and a
 * ProfileContentLambda body. htmlStyles holds a single inline CSS declaration string.
 */
package app.config

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.ProfileContentLambda
import app.profile.state.ProfileUiState
import scaffold.AppScaffold
import app.ui.viewModelFactory
import nl.garnolin.donaldduck.presentation.R

object SettingsScreen {

    val htmlStyles: List<String> = listOf(
        "box-sizing: inherit; background-color: #ffffff; color: #227393; font-family: 'Source Sans Pro', Arial, sans-serif; font-size: 14px;"
    )

    @Composable
    fun SettingsScreenContent(
        viewModel: SettingsViewModel = run {
            // Throws IllegalStateException with this message when no owner is provided through the
            // composition local.
            val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // The factory is built from the same owner. The owner's store returns the existing
            // instance on later recompositions, so state survives them.
            viewModel<SettingsViewModel>(owner, factory = viewModelFactory(owner))
        },
    ) {
        // Collection runs only while the lifecycle is at least STARTED. Each new value recomposes
        // this function through the delegate.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        SettingsContent(
            title = stringResource(R.string.profile_settings_title),
            profileUiState = state,
            onReloadClicked = remember(viewModel) { viewModel::onRetryClicked },
            onStart = remember(viewModel) { viewModel::onStart },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    title: String,
    profileUiState: ProfileUiState,
    onReloadClicked: () -> Unit,
    onStart: () -> Unit,
) {
    // AppScaffold passes a value into each slot lambda, and the lambda forwards it to invoke. The
    // index chooses the variant: 0 for the toolbar and 1 for the profile body.
    AppScaffold(
        onStart = onStart,
        topBar = { ContentLambda(title, 0)(it) },
        content = { ProfileContentLambda(profileUiState, onReloadClicked, 1)(it) },
    )
}
