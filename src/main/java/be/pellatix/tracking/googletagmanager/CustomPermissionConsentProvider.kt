/*
 * Answers a tag-manager value request with "true" or "false" for whether the custom permission
 * named by the "name" parameter is granted; a missing consent manager or a non-string name yields
 * "false".
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import consent.ConsentManager
import consent.toConsentMap
import tagmanager2.ValueProvider

@Keep
class CustomPermissionConsentProvider(
    private val consentManager: ConsentManager? = InitConfigHandler.INSTANCE?.consentManager
) : ValueProvider {

    override fun getValue(parameters: Map<String, Any>): String {
        val consentManager = consentManager ?: return false.toString()
        val permissionName = parameters["name"] as? String ?: return false.toString()
        val consentProvider = consentManager.consentProvider
        val hasPermission = if (consentProvider != null) {
            consentProvider.hasCustomPermission(permissionName)
        } else {
            val trackingConsent = consentManager.trackingConsent
            // Without a consent provider, a name absent from the consent map, or no stored consent
            // at all, gives null, which compares as false.
            trackingConsent?.let { it.toConsentMap()[permissionName] } == true
        }
        return hasPermission.toString()
    }
}
