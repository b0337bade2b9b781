package app.amalia.settings

/**
 * Settings related to SDK logging: when [enabled], failures of the SDK's network calls are printed.
 */
public data class LoggingSettings(
    public val enabled: Boolean,
)
