package app.environment2

/**
 * Pairs a named environment's API host with its push settings.
 */
data class Environment(
    val name: String,
    val code: String,
    val bfmApiHost: String,
    val pushEnvironment: PushEnvironment
) {
    /** The API's base URL: the host under https, unless the host names its own scheme. */
    val apiUrl: String
        get() = (if ("://" in bfmApiHost) bfmApiHost else "https://$bfmApiHost").trimEnd('/') + "/"

    companion object {
        /** [base] under another code and API host (its push API's too), keeping its name and push keys. */
        fun withCodeAndHost(base: Environment, code: String, host: String): Environment =
            base.copy(code = code, bfmApiHost = host, pushEnvironment = base.pushEnvironment.copy(apiHost = host))
    }
}
