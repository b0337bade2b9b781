package nl.garnolin.donaldduck.domain.logging

import auth.AuthIntentFactory

/**
 * Wraps the caller's text unchanged in a SubscriptionWarning and logs it.
 */
fun AuthIntentFactory.reportSubscription(message: String) {
    log(FirebaseWarning.SubscriptionWarning(message))
}
