package logging

/**
 * The log writer LoggingInitializer starts in the background. It writes nothing of its own (the
 * Timber trees do the logging), so starting it has nothing to set up.
 */
class NoOpLoggerFactory {
    suspend fun initialize() {}
}
