/*
 * Shows the cookie-consent onboarding page and wires its two actions: the start button and the
 * consent link inside the intro text.
 */
package app.consent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import screens.OnboardingScreen

@Composable
fun ConsentScreen(
    onStart: () -> Unit,
    onConsentClick: () -> Unit,
) {
    // The "cookies" test tag lets UI tests find this page; the screen's own link click does
    // nothing, while the consent action reaches the user through the intro text.
    OnboardingScreen(
        modifier = Modifier.testTag("cookies"),
        onStartClick = onStart,
        image = { CookieConsentImage() },
        onLinkClick = {},
        introText = { CookieConsentIntro(onConsentClick) },
    )
}

@Composable
fun ConsentRoute(
    viewModel: CookieConsentViewModel = hiltViewModel(),
) {
    // Both handlers come from the Hilt-provided view model, so the route keeps no state of its
    // own.
    ConsentScreen(viewModel::onStart, viewModel::onConsentClick)
}
