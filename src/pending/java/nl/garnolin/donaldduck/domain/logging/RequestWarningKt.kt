package nl.garnolin.donaldduck.domain.logging

import auth.AuthIntentFactory

/**
 * Wraps the caller's text unchanged in a RequestWarning and logs it.
 */
fun AuthIntentFactory.reportRequest(message: String) {
    log(FirebaseWarning.RequestWarning(message))
}
