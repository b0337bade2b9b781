package be.pellatix.tracking.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * Both hosts end in the platform's profileName followed by /trackingsdk/init.
     */
    fun host(platform: Platform) =
        when (this) {
            PRODUCTION -> "https://tracking-module.api.media.example/mobile/${platform.profileName}/trackingsdk/init"
            ACCEPTANCE -> "https://tracking-module-nonprod.api.media.example/mobile/${platform.profileName}/trackingsdk/init"
        }
}
