package be.pellatix.tracking.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * Both hosts end in the platform's profileName followed by /trackingsdk/init. The system
     * property "trackingsdk.<environment>.baseUrl" (e.g. "trackingsdk.acceptance.baseUrl"), when
     * set, stands for the environment's host, such as a replacement server on this machine.
     */
    internal fun host(platform: Platform) =
        when (this) {
            PRODUCTION -> "${baseUrl("https://tracking-module.api.media.example")}/mobile/${platform.profileName}/trackingsdk/init"
            ACCEPTANCE -> "${baseUrl("https://tracking-module-nonprod.api.media.example")}/mobile/${platform.profileName}/trackingsdk/init"
        }

    private fun baseUrl(defaultUrl: String) = System.getProperty("trackingsdk.${name.lowercase()}.baseUrl") ?: defaultUrl
}
