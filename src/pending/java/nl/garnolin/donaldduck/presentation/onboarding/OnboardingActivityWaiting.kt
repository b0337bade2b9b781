package nl.garnolin.donaldduck.presentation.onboarding

import androidx.activity.compose.setContent

// OnboardingActivity.onCreate's content, moved here unchanged: it calls OnboardingScreen and
// OnboardingHeader (no class in the tree). It goes back into onCreate, after
// super.onCreate(savedInstanceState), when that comes in.
internal fun OnboardingActivity.setWaitingContent() {
    setContent {
        // OnboardingHeader is passed as the screen's trailing content lambda, so
        // OnboardingScreen decides where it is shown.
        OnboardingScreen {
            OnboardingHeader()
        }
    }
}
