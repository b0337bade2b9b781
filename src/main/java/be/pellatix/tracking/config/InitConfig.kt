/*
 * Holds a start-up configuration that kotlinx.serialization decodes, with two optional sections: a
 * GTM container file and a Snowplow tracker setup. The Snowplow section groups its settings into
 * nested classes for default event values, tracker switches, optional meter settings, session
 * timeouts and schema strings. A field with a default may be left out of the input; any field
 * without one must be present, or decoding fails.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * Both sections default to null, so an empty object decodes to a config with neither tracker
 * configured.
 */
@Serializable
data class InitConfig(
    val gtm: GTM? = null,
    val snowplow: Snowplow? = null
) {

    @Serializable
    data class GTM(
        val containerFile: String? = null
    ) {
        companion object {
            const val GTM_DEFAULT_DIRECTORY = "containers"
        }
    }

    /**
     * Only focalMeterConfiguration may be absent here; every other field is required.
     */
    @Serializable
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration? = null,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean
    )

    @Serializable
    data class DefaultValues(
        val pageUrl: String,
        val pageTitle: String,
        val eventCategory: String,
        val eventAction: String,
        val eventLabel: String? = null,
        val eventProperty: String? = null,
        val eventValue: Double? = null
    )

    /**
     * Only screenEngagementAutotracking has a default (false); every other switch must be given.
     */
    @Serializable
    data class TrackerConfiguration(
        val appIdAndroid: String,
        val applicationContext: Boolean,
        val sessionContext: Boolean,
        val platformContext: Boolean,
        val geoLocationContext: Boolean,
        val screenContext: Boolean,
        val base64Encoding: Boolean,
        val lifecycleAutotracking: Boolean,
        val screenViewAutotracking: Boolean,
        val screenEngagementAutotracking: Boolean = false,
        val exceptionAutotracking: Boolean,
        val installAutotracking: Boolean,
        val deepLinkContext: Boolean
    )

    @Serializable
    data class Schema(
        val userContext: String,
        val customData: String,
        val screenViewId: String,
        val trackingError: String,
        val trackingSdk: String,
        val jsonConsent: String,
        val pipedConsent: String,
        val abTestContext: String,
    )

    @Serializable
    data class FocalMeterConfiguration(
        val focalMeterEnabledAndroid: Boolean,
        val focalMeterEndpoint: String
    )

    /**
     * Both timeouts are whole minutes; nothing here checks their range.
     */
    @Serializable
    data class SessionConfig(
        val foregroundTimeoutMinutes: Int,
        val backgroundTimeoutMinutes: Int
    )
}
