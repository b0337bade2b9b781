package app.listeners

import logging.Logger

/**
 * Hears what goes wrong while the app connects to the audio player service: a failed connection
 * is reported among the app's reported warnings.
 */
class ServiceListener {
    fun logError(throwable: Throwable) = Logger.report(throwable)
}
