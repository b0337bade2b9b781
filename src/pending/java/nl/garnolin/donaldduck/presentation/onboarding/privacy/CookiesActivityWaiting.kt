package nl.garnolin.donaldduck.presentation.onboarding.privacy

import androidx.activity.compose.setContent
import app.consent.ConsentRoute

// CookiesActivity.onCreate's content, moved here unchanged: it calls app.consent.ConsentRoute (its
// hiltViewModel needs androidx.hilt:hilt-navigation-compose, not in the build). It goes back into
// onCreate, after super.onCreate(savedInstanceState), when that comes in.
internal fun CookiesActivity.setWaitingContent() {
    // Content is set after super.onCreate, so the base activity's setup runs before
    // composition starts.
    setContent {
        ConsentRoute()
    }
}
