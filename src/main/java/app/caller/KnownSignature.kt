package app.caller

/**
 * One signature of a [KnownCallerInfo]; [release] marks a release certificate.
 */
data class KnownSignature(
    val signature: String,
    val release: Boolean,
)
