/*
 * Reports caught errors to MetricsClient, always tagging them as non-fatal.
 */
package be.garnolin.privacy.privacygatesdk.observability

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

internal class MetricsService(private val metricsClient: MetricsClient) {
    internal fun countError(errorMessage: ErrorMessage, exception: Exception? = null) {
        // A null exception, or one without a message, sends an empty detail string.
        this.metricsClient.sendErrorMetric(errorMessage, ErrorType.NON_FATAL, exception?.message ?: "")
    }
}
