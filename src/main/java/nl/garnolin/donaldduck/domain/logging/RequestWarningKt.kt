package nl.garnolin.donaldduck.domain.logging

import logging.Logger
import timber.log.Timber

/**
 * Wraps the caller's text unchanged in a RequestWarning and logs it.
 */
fun Logger.reportRequest(message: String) {
    log(FirebaseWarning.RequestWarning(message))
}

/** The same report through Timber, under the tag the caller set. */
fun Timber.Forest.reportRequest(message: String) {
    w(FirebaseWarning.RequestWarning(message))
}
