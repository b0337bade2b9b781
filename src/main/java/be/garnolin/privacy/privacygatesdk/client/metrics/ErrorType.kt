/*
 * Severity attached to every metric; Gson sends the constant name, NON_FATAL.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

internal enum class ErrorType {
    NON_FATAL
}
