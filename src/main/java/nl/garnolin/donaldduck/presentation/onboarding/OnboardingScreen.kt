package nl.garnolin.donaldduck.presentation.onboarding

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The onboarding's content in the app's Material theme. OnboardingActivity passes the screen's
 * content as the trailing lambda.
 */
@Composable
fun OnboardingScreen(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
