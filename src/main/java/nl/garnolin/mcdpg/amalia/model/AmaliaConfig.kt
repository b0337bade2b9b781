package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The Amalia config that Amalia reads
 *
 * @property adTagRequiredPurposes The purposes required for reporting the adTag.
 * @property sentry The config object to enable Sentry
 *
 */
@Serializable
class AmaliaConfig {
    /**
     * Kotlinx serialization uses this default when the decoded config omits the field.
     */
    var adTagRequiredPurposes: ArrayList<String> = arrayListOf("1", "2", "3", "4", "7", "9", "10")
    var sentry: SentryConfig = SentryConfig()
}
