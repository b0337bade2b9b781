/*
 * Holds the immutable tracking setup for the Snowplow backend as a sealed hierarchy, so code that
 * receives a TrackingConfig can branch on its concrete subtype. The Snowplow variant can be built
 * from its values directly or from an InitConfig.Snowplow. That secondary constructor copies every
 * value field by field into this class's own nested types. The focal meter block is the only
 * section that may be absent.
 */
package be.pellatix.tracking.config

/**
 * Being sealed, every direct subclass must sit in this module and package, so a `when` over
 * TrackingConfig can be exhaustive without an else branch.
 */
sealed class TrackingConfig {
    /**
     * As a data class, two configs built from equal values compare equal and share a hash code,
     * including their nested sections.
     */
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration?,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean,
    ) : TrackingConfig() {
        /**
         * Rebuilds each nested section from the init object instead of reusing it, so this config
         * holds only TrackingConfig's own types. No value is validated or defaulted here; empty
         * strings, zero or negative timeouts and false flags pass through unchanged.
         */
        constructor(snowplowInitConfig: InitConfig.Snowplow) : this(
            namespace = snowplowInitConfig.namespace,
            endpoint = snowplowInitConfig.endpoint,
            defaultValues = DefaultValues(
                pageUrl = snowplowInitConfig.defaultValues.pageUrl,
                pageTitle = snowplowInitConfig.defaultValues.pageTitle,
                eventCategory = snowplowInitConfig.defaultValues.eventCategory,
                eventAction = snowplowInitConfig.defaultValues.eventAction,
                eventLabel = snowplowInitConfig.defaultValues.eventLabel,
                eventProperty = snowplowInitConfig.defaultValues.eventProperty,
                eventValue = snowplowInitConfig.defaultValues.eventValue,
            ),
            trackerConfiguration = TrackerConfiguration(
                appIdAndroid = snowplowInitConfig.trackerConfiguration.appIdAndroid,
                applicationContext = snowplowInitConfig.trackerConfiguration.applicationContext,
                sessionContext = snowplowInitConfig.trackerConfiguration.sessionContext,
                platformContext = snowplowInitConfig.trackerConfiguration.platformContext,
                geoLocationContext = snowplowInitConfig.trackerConfiguration.geoLocationContext,
                screenContext = snowplowInitConfig.trackerConfiguration.screenContext,
                base64Encoding = snowplowInitConfig.trackerConfiguration.base64Encoding,
                lifecycleAutotracking = snowplowInitConfig.trackerConfiguration.lifecycleAutotracking,
                screenEngagementAutotracking = snowplowInitConfig.trackerConfiguration.screenEngagementAutotracking,
                screenViewAutotracking = snowplowInitConfig.trackerConfiguration.screenViewAutotracking,
                exceptionAutotracking = snowplowInitConfig.trackerConfiguration.exceptionAutotracking,
                installAutotracking = snowplowInitConfig.trackerConfiguration.installAutotracking,
                deepLinkContext = snowplowInitConfig.trackerConfiguration.deepLinkContext,
            ),
            focalMeterConfiguration = snowplowInitConfig.focalMeterConfiguration?.let {
                // Runs only when the init object carries a focal meter section; a null there
                // leaves focalMeterConfiguration null rather than filling in defaults.
                FocalMeterConfiguration(
                    focalMeterEnabledAndroid = it.focalMeterEnabledAndroid,
                    focalMeterEndpoint = it.focalMeterEndpoint,
                )
            },
            sessionConfig = SessionConfig(
                foregroundTimeoutMinutes = snowplowInitConfig.sessionConfig.foregroundTimeoutMinutes,
                backgroundTimeoutMinutes = snowplowInitConfig.sessionConfig.backgroundTimeoutMinutes,
            ),
            schema = Schema(
                userContext = snowplowInitConfig.schema.userContext,
                customData = snowplowInitConfig.schema.customData,
                screenViewId = snowplowInitConfig.schema.screenViewId,
                trackingError = snowplowInitConfig.schema.trackingError,
                trackingSdk = snowplowInitConfig.schema.trackingSdk,
                jsonConsent = snowplowInitConfig.schema.jsonConsent,
                pipedConsent = snowplowInitConfig.schema.pipedConsent,
                abTestContext = snowplowInitConfig.schema.abTestContext,
            ),
            consentStructure = snowplowInitConfig.consentStructure,
            emitABTestContexts = snowplowInitConfig.emitABTestContexts,
        )

        /**
         * Only the first four values are required. A null label, property or value is stored as
         * null, not replaced with an empty string or zero.
         */
        data class DefaultValues(
            val pageUrl: String,
            val pageTitle: String,
            val eventCategory: String,
            val eventAction: String,
            val eventLabel: String?,
            val eventProperty: String?,
            val eventValue: Double?,
        )

        /**
         * Holds the Android app id and a set of independent on/off switches, each copied
         * one-to-one from the init configuration.
         */
        data class TrackerConfiguration(
            val appIdAndroid: String,
            val applicationContext: Boolean,
            val sessionContext: Boolean,
            val platformContext: Boolean,
            val geoLocationContext: Boolean,
            val screenContext: Boolean,
            val base64Encoding: Boolean,
            val lifecycleAutotracking: Boolean,
            val screenEngagementAutotracking: Boolean,
            val screenViewAutotracking: Boolean,
            val exceptionAutotracking: Boolean,
            val installAutotracking: Boolean,
            val deepLinkContext: Boolean,
        )

        /**
         * Present only when the init object supplied it, so readers of the parent must handle null
         * before reading either field.
         */
        data class FocalMeterConfiguration(
            val focalMeterEnabledAndroid: Boolean,
            val focalMeterEndpoint: String,
        )

        /**
         * Both timeouts are plain minute counts with no lower or upper bound enforced here.
         */
        data class SessionConfig(
            val foregroundTimeoutMinutes: Int,
            val backgroundTimeoutMinutes: Int,
        )

        /**
         * trackingSdk is the only reassignable property. Changing it after construction also
         * changes this Schema's equality and hash code, and those of the Snowplow config that
         * contains it.
         */
        data class Schema(
            val userContext: String,
            val customData: String,
            val screenViewId: String,
            val trackingError: String,
            var trackingSdk: String,
            val jsonConsent: String,
            val pipedConsent: String,
            val abTestContext: String,
        )
    }
}
