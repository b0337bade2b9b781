package app.config.remote

/**
 * An app version as major.minor.patch numbers, compared part by part by the force-update check.
 */
data class RemoteConfigVersion(val major: Int, val minor: Int, val patch: Int)
