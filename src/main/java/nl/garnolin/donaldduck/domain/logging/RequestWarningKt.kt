package nl.garnolin.donaldduck.domain.logging

import logging.Logger

/**
 * Wraps the caller's text unchanged in a RequestWarning and logs it.
 */
fun Logger.reportRequest(message: String) {
    log(FirebaseWarning.RequestWarning(message))
}
