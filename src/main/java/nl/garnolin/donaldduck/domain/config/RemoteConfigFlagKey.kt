/*
 * Enumerates remote configuration flag keys, with @Keep preserving each constant's name through
 * code shrinking.
 */
package nl.garnolin.donaldduck.domain.config

import androidx.annotation.Keep

@Keep
enum class RemoteConfigFlagKey {
    @Keep
    ContentSurveyUrl,

    @Keep
    EnableRealTimeUpdatesFromFirebase,

    @Keep
    RequiredAppVersion,

    @Keep
    ConnectionTimeout,

    @Keep
    UseCacheControlHeader,

    @Keep
    EnableTemptation
}
