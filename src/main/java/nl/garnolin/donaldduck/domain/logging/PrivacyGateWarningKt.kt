package nl.garnolin.donaldduck.domain.logging

import logging.Logger

/**
 * Logs the warning with its default message through the Logger.
 */
fun Logger.reportPrivacyGate() {
    log(FirebaseWarning.PrivacyGateWarning())
}
