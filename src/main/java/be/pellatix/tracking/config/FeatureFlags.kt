/*
 * Holds feature toggles; snowplow is enabled exactly when an init config with a non-null snowplow
 * section is given.
 */
package be.pellatix.tracking.config

data class FeatureFlags(val snowplowEnabled: Boolean) {
    companion object Factory {
        fun create(initConfig: InitConfig?) =
            FeatureFlags(initConfig?.snowplow != null)
    }
}
