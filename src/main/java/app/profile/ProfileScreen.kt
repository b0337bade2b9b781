/*
 * Builds the profile settings screen. ProfileScreen reads the view model's session flow and string
 * resources, then passes plain strings, callbacks and an optional dialog model down to
 * ProfileContent. A non-null session value is the signal to build the logout confirmation dialog
 * data, and null passes no dialog data. Pressing the logout call-to-action asks the view model to
 * set the session, which triggers a recomposition that now includes the dialog data. Confirming or
 * cancelling resets the session to null. ProfileContent keeps no state of its own and only lays
 * out the header, the character section and the takeover.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.compose.components.ScreenHeader
import app.compose.components.ScreenWrapper
import app.compose.components.StyledSectionCharacter
import app.compose.components.StyledSectionCharacterVariant
import app.compose.components.rememberDialogHost
import app.compose.components.takeovers.StyledTakeover

import dialog.LogoutDialogData

import nl.garnolin.donaldduck.presentation.R

@Composable
fun ProfileScreen(viewModel: ProfileViewModel = hiltViewModel()) {
    // Collection is lifecycle-aware, so session updates are not collected while the lifecycle is
    // below STARTED.
    val session by viewModel.session.collectAsStateWithLifecycle()
    val context = LocalContext.current

    val screenTitle = stringResource(R.string.profile_settings_title)
    val subheaderPersonalLabel = stringResource(R.string.profile_privacy_title)
    val subheaderPersonalDescription = stringResource(R.string.profile_privacy_subtitle)
    val takeoverLogout = stringResource(R.string.profile_logout)
    // Keying remember on viewModel keeps the same lambda instances across recompositions, so
    // ProfileContent gets stable callbacks. A new lambda is made only when the view model instance
    // changes.
    val onLogoutClicked = remember(viewModel) { { viewModel.onLogoutClicked() } }
    val onScreenView = remember(viewModel) { { viewModel.onStart() } }
    val onLogoutConfirmed = remember(viewModel) { { viewModel.onLogoutConfirmed() } }
    val onLogoutCancelled = remember(viewModel) { { viewModel.onLogoutCancelled() } }

    // Create LogoutDialogData only when we need to show the dialog
    val showDialog = session != null
    // The dialog texts are read through the context on each recomposition while session is
    // non-null. Once confirm or cancel clears the session, null is passed and the dialog host
    // receives no data.
    val logoutDialogData = if (showDialog) LogoutDialogData(
        title = context.getString(R.string.profile_logout),
        message = context.getString(R.string.profile_privacy_alert_description),
        iconRes = R.drawable.ic_logout,
        confirmText = context.getString(R.string.profile_logout_confirm),
        dismissText = context.getString(R.string.profile_logout_cancel),
        onConfirm = onLogoutConfirmed,
        onDismiss = onLogoutCancelled,
    ) else null

    // Everything is passed down as plain values and lambdas, so ProfileContent can be called
    // without a view model.
    ProfileContent(
        screenTitle = screenTitle,
        subheaderPersonalLabel = subheaderPersonalLabel,
        subheaderPersonalDescription = subheaderPersonalDescription,
        takeoverLogout = takeoverLogout,
        onLogoutClicked = onLogoutClicked,
        logoutDialogData = logoutDialogData,
        onScreenView = onScreenView,
    )
}

@Composable
fun ProfileContent(
    screenTitle: String,
    subheaderPersonalLabel: String,
    subheaderPersonalDescription: String,
    takeoverLogout: String,
    onLogoutClicked: () -> Unit,
    logoutDialogData: LogoutDialogData?,
    onScreenView: () -> Unit,
) {
    ScreenWrapper(
        onScreenView = onScreenView,
        title = {
            ScreenHeader(
                title = screenTitle,
                headline = subheaderPersonalLabel,
            )
        },
    ) { padding ->
        // Hand the logout confirmation dialog data to the dialog host
        rememberDialogHost().Show(logoutDialogData)

        // The padding supplied by ScreenWrapper is applied before fillMaxSize, so the centred
        // content fills only the area inside that padding.
        Box(
            modifier = Modifier.padding(padding).fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // App Information Card
            StyledSectionCharacter(
                description = subheaderPersonalDescription,
                characterVariant = StyledSectionCharacterVariant.PROFILE,
            ) {
                // The takeover's call-to-action only raises the confirmation flag. Data is cleared
                // only after the dialog's confirm callback runs.
                StyledTakeover(
                    ctaLabel = takeoverLogout,
                    iconRes = R.drawable.ic_chevron_right,
                    onCtaClick = onLogoutClicked,
                    isFeatureStyle = false,
                )
            }
        }
    }
}
