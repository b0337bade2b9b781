package app.environment2

/**
 * Push connection settings; every field is a required string.
 */
data class PushEnvironment(
    val apiHost: String,
    val apiKey: String,
    val basicAuthHeader: String,
    val categoryGroupId: String,
    val channelId: String
)
