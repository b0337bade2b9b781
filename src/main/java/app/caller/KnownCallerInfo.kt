package app.caller

/**
 * A known caller package and its accepted signatures.
 */
data class KnownCallerInfo(
    val name: String,
    val packageName: String,
    val signatures: Set<KnownSignature>,
)
