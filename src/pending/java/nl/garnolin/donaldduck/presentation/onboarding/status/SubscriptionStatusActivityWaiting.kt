package nl.garnolin.donaldduck.presentation.onboarding.status

import androidx.activity.compose.setContent
import app.upsell.subscriptionStatusContent

// SubscriptionStatusActivity.onCreate's content, moved here unchanged: it calls
// subscriptionStatusContent (no class in the tree). It goes back into onCreate, after
// super.onCreate(savedInstanceState), when that comes in.
/**
 * The whole screen comes from subscriptionStatusContent; this activity keeps no layout or
 * state of its own.
 */
internal fun SubscriptionStatusActivity.setWaitingContent() {
    setContent(content = subscriptionStatusContent)
}
