/*
 * Config fields that Gson fills from the JSON by matching property names.
 */
package be.garnolin.privacy.privacygatesdk.client.config

data class FetchConfigResponse(
    val fetchConsentTimeout: Long,
    val fetchIntegratorConfigTimeout: Long,
    val webViewTimeout: Long,
    val cacheDuration: Int
)
