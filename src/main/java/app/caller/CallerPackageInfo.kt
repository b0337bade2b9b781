package app.caller

/**
 * Information about a calling package.
 */
data class CallerPackageInfo(
    val name: String,
    val packageName: String,
    val uid: Int,
    val signature: String?,
    val permissions: Set<String>,
)
