package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * ConsentProvider implementation that reads the consent values stored in the default shared preferences
 */
internal class ConsentProviderImpl(
    context: Context,
    private val consentIdResolver: ConsentIdResolver,
) : ConsentProvider {
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Return the unique id for this consent configuration
     *
     * @return the unique consent id
     */
    override val consentId: String
        get() = consentIdResolver.consentId

    /**
     * Return the custom permissions array as concatenated string (user selection + default permissions)
     *
     * @return the user consent for the custom permissions
     */
    override fun getCustomPermissionsString(): String {
        // A missing key yields "", so callers never receive null.
        return preferenceManager.getString("dpg-pg-backend-custom-permissions", "") ?: ""
    }

    /**
     * Return the string that contains DPG advertising consent line
     *
     * @return the DPG advertising consent string
     */
    override fun getDpgAdvertisingConsentString(): String {
        return preferenceManager.getString("dpg-pg-backend-dpg-advertising-consent-string", "") ?: ""
    }

    /**
     * Return the string of DPG related consents
     *
     * @return the user consent string
     */
    override fun getDpgConsentString(): String {
        return preferenceManager.getString("dpg-pg-backend-dpg-consent-string", "") ?: ""
    }

    /**
     * Return the stored user consent tc_string
     *
     * @return the user consent tc_string
     */
    override fun getTcString(): String {
        return preferenceManager.getString("dpg-pg-backend-tc-string", "") ?: ""
    }

    /**
     * Return the stored tracking consents parsed from their JSON form
     *
     * @return the tracking consents, or an empty map when they cannot be parsed
     */
    override fun getTrackingConsents(): Map<String, Boolean> {
        // A missing key defaults to "{}", which parses to an empty map.
        val trackingConsentsJson = preferenceManager.getString("dpg-pg-backend-tracking-consents", "{}") ?: ""
        // Malformed JSON or a non-boolean value gives an empty map instead of throwing.
        return try {
            Json.decodeFromString<Map<String, Boolean>>(trackingConsentsJson)
        } catch (e: Exception) {
            hashMapOf()
        }
    }

    /**
     * Check if a custom permission has been applied by the user in consent string
     *
     * @param permission the permission to tests as string
     * @return returns True if the permission is in the applied permissions cached throw the SDK
     */
    override fun hasCustomPermission(permission: String): Boolean {
        // A plain substring test, so a permission whose name is contained in a longer stored one
        // also returns true.
        val savedCustomPermissions = preferenceManager.getString("dpg-pg-backend-custom-permissions", "")
        return (savedCustomPermissions ?: "").contains(permission)
    }

    /**
     * Check if a custom purpose is present in the DPG consent string
     *
     * @param purpose the purpose to test as string
     * @return returns True if the purpose is in the DPG consent string cached through the SDK
     */
    override fun isCustomPurposeAllowed(purpose: String): Boolean {
        // Whole pipe-delimited entries match. For example, "functional|analytics" allows "analytics" and
        // "functional".
        return getDpgConsentString().split("|").contains(purpose)
    }
}
