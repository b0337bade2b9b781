/*
 * Acts as a fragment result listener. For the key "profileDetailsRequest" it redraws the current
 * profiles with deleting off when the state is Success, clears loading and reloads them; other
 * keys and the bundle are ignored. overviewContent renders ProfileOverviewScreen with the
 * fragment's view model.
 */
package profile.overview

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.privovan.result.Success
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewFragment

internal class OverviewResultListener(
    private val fragment: ProfileOverviewFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        when (key) {
            "profileDetailsRequest" -> fragment.viewModel.run {
                if (uiState.value is Success<*>) {
                    updateProfiles(profiles, false)
                }
                loading = false
                loadProfiles()
            }
        }
    }
}

internal fun overviewContent(fragment: ProfileOverviewFragment): @Composable () -> Unit = {
    ProfileOverviewScreen(fragment.viewModel)
}
