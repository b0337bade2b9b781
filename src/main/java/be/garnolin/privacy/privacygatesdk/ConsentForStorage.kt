/*
 * Carries consent data into ConsentRepository.saveConsent: a validity flag plus an optional
 * key/value map written straight into the default shared preferences. Instances come from a
 * FetchConsentResponse or from createMinimalConsent, a fixed fallback with only functional and
 * analytics allowed.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.FetchConsentResponse

/**
 * A null map makes saveConsent keep the stored consent keys; any non-null map, even empty, first
 * wipes every IABTCF_ and dpg-pg-backend- key.
 */
internal data class ConsentForStorage(
    val hasValidConsent: Boolean,
    val mobileStorageData: Map<String, Any>?,
) {
    /**
     * Takes the response's flag and storage map without checks or changes.
     */
    constructor(consentResponse: FetchConsentResponse) : this(
        consentResponse.hasValidConsent,
        consentResponse.mobileSdkStorageData,
    )

    companion object {
        // The TC string is stored under both IABTCF_TCString and dpg-pg-backend-tc-string;
        // ConsentProviderImpl.getTcString reads the latter.
        fun createMinimalConsent(
            minimalTcString: String = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA",
        ): ConsentForStorage {
            // The repository stores Int values with putInt and the rest with putString.
            // isCustomPurposeAllowed splits the consent string on pipes, so only functional and
            // analytics pass, and getTrackingConsents decodes the JSON text into a map where just
            // those two are true.
            val consentMap =
                mapOf(
                    "IABTCF_VendorConsents" to "0",
                    "IABTCF_PurposeOneTreatment" to 0,
                    "IABTCF_PublisherCC" to "NL",
                    "IABTCF_PublisherConsent" to "",
                    "IABTCF_gdprApplies" to 1,
                    "IABTCF_SpecialFeaturesOptIns" to "",
                    "IABTCF_VendorLegitimateInterests" to "",
                    "IABTCF_PublisherLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesConsents" to "",
                    "IABTCF_TCString" to minimalTcString,
                    "IABTCF_UseNonStandardTexts" to 0,
                    "IABTCF_PolicyVersion" to 4,
                    "IABTCF_AddtlConsent" to "2~~dv.",
                    "IABTCF_PurposeConsents" to "",
                    "IABTCF_PurposeLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesLegitimateInterests" to "",
                    "IABTCF_CmpSdkID" to 411,
                    "IABTCF_CmpSdkVersion" to 1,
                    "dpg-pg-backend-tc-string" to minimalTcString,
                    "dpg-pg-backend-dpg-consent-string" to "functional|analytics",
                    "dpg-pg-backend-is-authenticated-consent" to "false",
                    "dpg-pg-backend-tracking-consents" to
                        """
                        {
                          "advertising1": false,
                          "advertising2": false,
                          "advertising3": false,
                          "advertising4": false,
                          "advertising7": false,
                          "advertising9": false,
                          "advertising10": false,
                          "marketing": false,
                          "functional": true,
                          "deviceLocation": false,
                          "analytics": true,
                          "personalisation": false,
                          "socialMedia": false,
                          "targetedAdvertising": false,
                          "nonPersonalisedAds": false
                        }
                        """.trimIndent(),
                )

            // Once saved, fetchConsentCacheInfo reports a valid, non-authenticated consent.
            return ConsentForStorage(
                hasValidConsent = true,
                mobileStorageData = consentMap,
            )
        }
    }
}
