/*
 * Data class exception holding a required message and an optional cause.
 */
package be.pellatix.tracking.base.http

public data class RequestException(override val message: String, override val cause: Exception?) :
    Exception(message, cause)
