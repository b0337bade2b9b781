/*
 * Data class exception pairing a numeric code with an optional message.
 */
package be.pellatix.tracking.base.http

public data class ResponseException(val code: Int, override val message: String?) :
    Exception(message)
