/*
 * Consent server reply, whose storage map is nullable because the JSON may omit it.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

data class FetchConsentResponse(
    val hasValidConsent: Boolean,
    val mobileSdkStorageData: Map<String, Any>?
)
