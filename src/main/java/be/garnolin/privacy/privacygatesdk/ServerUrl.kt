package be.garnolin.privacy.privacygatesdk

/**
 * The host of one of the SDK's servers. The system property "privacygate.baseUrl", when set,
 * points all of them (consent, config, metrics and the consent page) at one base URL instead, such
 * as a replacement server on this machine.
 */
internal fun serverUrl(defaultUrl: String): String = System.getProperty("privacygate.baseUrl") ?: defaultUrl
