/*
 * Keeps the user's consent by combining preference keys in a CacheListStore with a privacy gate
 * SDK that is created lazily and shared through PrivacyConsentManager. A non-empty stored set of
 * accepted purpose ids takes precedence; otherwise categories come from the SDK's consent through
 * buildCustomPurposeMap. acceptAll writes that set, askConsent and changeConsent open the SDK's
 * modal and clear it, and resetConsent removes all three keys and drops the SDK.
 */
package app.consent3

import android.app.Activity
import app.privacy.consent.PrivacyConsentManager
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import privacy.PrivacyStore
import storage.CacheListStore

internal class ConsentStore(
    private val genericPreferences: CacheListStore,
    private val sdkHolder: PrivacyConsentManager
) : PrivacyStore {
    /**
     * Returns the same CacheListStore this class writes, so PrivacyStore callers see these keys.
     */
    override val store: CacheListStore get() = genericPreferences

    companion object {
        /**
         * These keys are public, so other code can read the same entries; resetConsent removes all
         * three.
         */
        val hasShownConsentScreen = booleanPreferencesKey("HAS_SHOWN_CONSENT_SCREEN")
        val euConsentString = stringPreferencesKey("EU_CONSENT_STRING")
        val euAcceptedConsents = stringSetPreferencesKey("EU_ACCEPTED_CONSENTS")

        /** The purposes getConsentCategories reads from [euAcceptedConsents], each allowed. */
        private val ALL_PURPOSES = setOf(
            "639892754dc4db0497a5e12a",
            "63988a924a904406491db272",
            "63988a924a904406491db26c",
            "63988f227603fe06f794ffbf",
        )
    }

    override suspend fun resetConsent() {
        genericPreferences.remove(euAcceptedConsents)
        genericPreferences.remove(hasShownConsentScreen)
        genericPreferences.remove(euConsentString)
        // Nulling the holder's sdk after the reset makes the next getConsentCategories or
        // hasConsent build a new instance.
        PrivacyGateSdk.resetSdkForTesting(sdkHolder.context)
        sdkHolder.sdk = null
    }

    override suspend fun getConsentCategories(): Map<String, Boolean> {
        val acceptedPurposes = genericPreferences.read(euAcceptedConsents)

        // A null or empty set falls through to the SDK, but a set holding only other ids returns
        // all four categories false.
        if (!acceptedPurposes.isNullOrEmpty()) {
            return mapOf(
                "analytics" to acceptedPurposes.contains("639892754dc4db0497a5e12a"),
                "functional" to acceptedPurposes.contains("63988a924a904406491db272"),
                "marketing" to acceptedPurposes.contains("63988a924a904406491db26c"),
                "personalisation" to acceptedPurposes.contains("63988f227603fe06f794ffbf"),
            )
        }

        // Fall back to the consent held by the privacy gate SDK, creating it on first use.
        val sdk = sdkHolder.sdk ?: run {
            val newSdk = PrivacyGateSdk("example-app-id", null, sdkHolder.context, "nl", sdkHolder)
            sdkHolder.sdk = newSdk
            newSdk
        }

        val consent = sdk.consent

        return PrivacyConsentManager.buildCustomPurposeMap(consent)
    }

    /**
     * The SDK is created here even when a stored set would already decide the answer.
     */
    override suspend fun hasConsent(): Boolean {
        val sdk = sdkHolder.sdk ?: run {
            val newSdk = PrivacyGateSdk("example-app-id", null, sdkHolder.context, "nl", sdkHolder)
            sdkHolder.sdk = newSdk
            newSdk
        }
        val consent = sdk.consent

        // True when any category from the SDK is allowed.
        val hasConsentScreenConsents = PrivacyConsentManager.buildCustomPurposeMap(consent)
            .filter { it.value }
            .isNotEmpty()
        // A missing set counts as false; after acceptAll this alone makes hasConsent true.
        val hasAlternativeConsents = genericPreferences.read(euAcceptedConsents)?.isNotEmpty() == true

        return hasConsentScreenConsents || hasAlternativeConsents
    }

    override suspend fun hasNotShownConsentScreen(): Boolean {
        // A missing key reads as null, so only a stored true counts as shown.
        return genericPreferences.read(hasShownConsentScreen) != true
    }

    override suspend fun acceptAll() {
        // The set is stored first so getConsentCategories below takes the stored branch and
        // reports all four categories true.
        genericPreferences.put(euAcceptedConsents, ALL_PURPOSES)
        genericPreferences.put(hasShownConsentScreen, true)
        sdkHolder.trackingSdk.applyConsent(getConsentCategories())
    }

    override suspend fun askConsent(activity: Activity) {
        sdkHolder.showConsentModal(activity, false)
        // The gate's choice is the consent now: no set of the app's own stands before it.
        genericPreferences.remove(euAcceptedConsents)
        genericPreferences.put(hasShownConsentScreen, true)
    }

    override suspend fun changeConsent(activity: Activity) {
        sdkHolder.resurfaceConsentModal(activity)
        // Unlike askConsent, this leaves hasShownConsentScreen unchanged.
        genericPreferences.remove(euAcceptedConsents)
    }
}
