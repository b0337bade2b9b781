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
) {
    /** The push API's base URL: the host under https, unless the host names its own scheme. */
    val baseUrl: String
        get() = (if ("://" in apiHost) apiHost else "https://$apiHost").trimEnd('/') + "/"
}
