/*
 * Sentry settings that stay disabled, with a zero sample rate, when fields are omitted.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class SentryConfig(val enabled: Boolean = false, val sampleRate: Double = 0.0)
