/*
 * Logs the given text as a SubscriptionWarning through the Logger.
 */
package nl.garnolin.donaldduck.domain.logging

import logging.Logger

fun Logger.reportSubscription(message: String) {
    log(FirebaseWarning.SubscriptionWarning(message))
}
