package nl.garnolin.donaldduck.domain.logging

import auth.AuthIntentFactory

/**
 * Logs the warning with its default message through this factory's log.
 */
fun AuthIntentFactory.reportPrivacyGate() {
    log(FirebaseWarning.PrivacyGateWarning())
}
