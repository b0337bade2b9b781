package app.environment2

/**
 * Pairs a named environment's API host with its push settings.
 */
data class Environment(
    val name: String,
    val code: String,
    val bfmApiHost: String,
    val pushEnvironment: PushEnvironment
)
