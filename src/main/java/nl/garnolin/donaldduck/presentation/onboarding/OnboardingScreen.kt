package nl.garnolin.donaldduck.presentation.onboarding

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Held nowhere in the first commit; written from OnboardingActivity's call, which passes the
 * screen's content as the trailing lambda: the onboarding's content in the app's Material theme.
 */
@Composable
fun OnboardingScreen(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
