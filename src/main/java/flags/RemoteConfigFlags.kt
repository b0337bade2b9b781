package flags

import app.config.remote.RemoteConfigFlag
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey

/**
 * The app's flag for this Firebase remote config key, or null when the key names none of
 * [RemoteConfigFlagKey] (matched by the constant's name, which @Keep holds at runtime). The value
 * is typed as its readers cast it: the survey URL and required app version stay text, the
 * connection timeout is a number, the others are booleans. A value that does not parse as its
 * type is null, so readers fall back to their defaults.
 */
fun String.toRemoteConfigFlag(value: String): RemoteConfigFlag? {
    val key = RemoteConfigFlagKey.entries.firstOrNull { it.name == this } ?: return null
    val typed: Any? = when (key) {
        RemoteConfigFlagKey.ContentSurveyUrl, RemoteConfigFlagKey.RequiredAppVersion -> value
        RemoteConfigFlagKey.ConnectionTimeout -> value.toLongOrNull()
        RemoteConfigFlagKey.EnableRealTimeUpdatesFromFirebase,
        RemoteConfigFlagKey.UseCacheControlHeader,
        RemoteConfigFlagKey.EnableTemptation -> value.toBooleanStrictOrNull()
    }
    return RemoteConfigFlag(key, typed)
}
