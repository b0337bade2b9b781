/*
 * Connects the cookie settings page to its view model. CookieSettingsScreen collects the section
 * map as state, resolves the two heading strings and passes plain values to CookieSettingsLayout.
 * The layout holds no view model reference, so it can be composed with any map and callback; it
 * hands the headings to Title and the map to CookieSettingsContent inside PopScreenLayout.
 */
package app.cookies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import designsystem.PopScreenLayout
import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.donaldduck.presentation.R
import ui.text.StringResource

@Composable
fun CookieSettingsScreen(
    viewModel: CookieSettingsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and the StateFlow's current value
    // serves as the first state.
    val cookieSections by viewModel.cookieSections.collectAsStateWithLifecycle()

    val title = stringResource(id = R.string.profile_settings_title)
    val cookiesTitle = stringResource(id = R.string.cookies_information_title)

    CookieSettingsLayout(
        settingsTitle = title,
        cookiesTitle = cookiesTitle,
        cookieSections = cookieSections,
        onStart = viewModel::onStart,
    )
}

@Composable
fun CookieSettingsLayout(
    settingsTitle: String,
    cookiesTitle: String,
    cookieSections: ImmutableMap<StringResource, StringResource>,
    onStart: () -> Unit,
) {
    PopScreenLayout(
        onStart = onStart,
        title = { Title(settingsTitle, cookiesTitle) },
    ) {
        CookieSettingsContent(
            cookieSections = cookieSections,
        )
    }
}
