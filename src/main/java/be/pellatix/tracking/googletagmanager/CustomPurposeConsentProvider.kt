/*
 * Answers a tag-manager value request with "true" or "false" for whether the custom purpose named
 * by the "name" parameter is allowed; a missing consent manager or a non-string name yields
 * "false".
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import consent.ConsentManager
import consent.toConsentMap
import tagmanager2.ValueProvider

@Keep
class CustomPurposeConsentProvider(
    private val consentManager: ConsentManager? = InitConfigHandler.INSTANCE?.consentManager
) : ValueProvider {

    override fun getValue(parameters: Map<String, Any>): String {
        val consentManager = consentManager ?: return false.toString()
        val purposeName = parameters["name"] as? String ?: return false.toString()
        val consentProvider = consentManager.consentProvider
        val isCustomPurposeAllowed = if (consentProvider != null) {
            consentProvider.isCustomPurposeAllowed(purposeName)
        } else {
            val trackingConsent = consentManager.trackingConsent
            // When no consent provider is set, the stored tracking consent is turned into a map,
            // and a missing entry or missing consent counts as false.
            trackingConsent?.let { it.toConsentMap()[purposeName] } == true
        }
        return isCustomPurposeAllowed.toString()
    }
}
