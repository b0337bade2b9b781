/*
 * Answers a tag-manager value request with "true" or "false" for whether the consent named by the
 * "name" parameter is given in the consent manager's map.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import consent.ConsentManager
import tagmanager2.ValueProvider

@Keep
class TrackingConsentProvider(
    private val consentManager: ConsentManager? = InitConfigHandler.INSTANCE?.consentManager
) : ValueProvider {

    override fun getValue(parameters: Map<String, Any>): String {
        val consentManager = consentManager ?: return false.toString()
        val consentName = parameters["name"] as? String ?: return false.toString()
        // A name missing from the map counts as not consented.
        val consented = consentManager.consentMap()[consentName] ?: false
        return consented.toString()
    }
}
