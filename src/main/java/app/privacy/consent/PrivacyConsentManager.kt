/*
 * Connects a privacy gate SDK's consent dialog to the app's tracking layer. Both modal methods
 * create one shared SDK instance on first use and keep it in the sdk field. Each then fetches an
 * access token from the OAuth store and opens the dialog. The resulting consent provider is turned
 * into a purpose-to-boolean map by buildCustomPurposeMap and passed to applyConsent. The class is
 * also the SDK's required callback object: it answers login requests from the same token store and
 * drops analytics events.
 */
package app.privacy.consent

import android.app.Activity
import android.content.Context
import app.auth.OauthStore
import app.consent.ConsentHandler
import app.tracking.ConsentMapper
import be.garnolin.privacy.privacygatesdk.OpenModalOptions
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import be.garnolin.privacy.privacygatesdk.ConsentProvider

class PrivacyConsentManager(
    val context: Context,
    private val oauthStore: OauthStore,
    val trackingSdk: ConsentMapper
) : ConsentHandler, PrivacyGateSdkRequiredInterface {
    /**
     * Shared by both modal methods; stays null until the first one runs, and that instance is
     * reused afterwards.
     */
    var sdk: PrivacyGateSdk? = null

    suspend fun showConsentModal(activity: Activity, forceShow: Boolean) {
        // Registers this manager as the SDK's callback object, so the SDK calls doLogin and
        // onAnalyticsEvent below; the local name shadows the field so the rest of the method works
        // with a non-null value.
        val sdk = sdk ?: PrivacyGateSdk("YOUR_PRIVACY_GATE_APP_ID", null, context, "nl", this).also {
            sdk = it
        }
        val accessToken = oauthStore.fetchAccessToken()
        // Passes the token and forceShow to the SDK; consent is read from the returned provider
        // only after this call completes.
        val consentProvider = sdk.refreshConsent(activity, accessToken, OpenModalOptions(null, forceShow))
        // Gets an empty map when there is no consent string.
        trackingSdk.applyConsent(buildCustomPurposeMap(consentProvider))
    }

    /**
     * The privacy gate's consent page, always shown (the privacy settings' change); the consent
     * chosen there goes to tracking as showConsentModal's does.
     */
    suspend fun resurfaceConsentModal(activity: Activity) {
        val sdk = sdk ?: PrivacyGateSdk("YOUR_PRIVACY_GATE_APP_ID", null, context, "nl", this).also {
            sdk = it
        }
        // Calls resurface with default options instead of refreshConsent, so no forceShow flag is
        // passed.
        val consentProvider = sdk.resurface(activity, oauthStore.fetchAccessToken(), OpenModalOptions())
        trackingSdk.applyConsent(buildCustomPurposeMap(consentProvider))
    }

    companion object {
        // Custom purposes are only reported once a consent string exists.
        @JvmStatic
        fun buildCustomPurposeMap(consentProvider: ConsentProvider): Map<String, Boolean> {
            // Null, empty and whitespace-only strings all count as absent, so "  " yields an empty
            // map rather than four false entries.
            if (consentProvider.getDpgConsentString().isNullOrBlank()) return emptyMap()
            // Always exactly these four keys, each value queried from the provider separately.
            return mapOf(
                "analytics" to consentProvider.isCustomPurposeAllowed("analytics"),
                "functional" to consentProvider.isCustomPurposeAllowed("functional"),
                "marketing" to consentProvider.isCustomPurposeAllowed("marketing"),
                "personalisation" to consentProvider.isCustomPurposeAllowed("personalisation")
            )
        }
    }

    /**
     * Analytics events from the SDK are discarded.
     */
    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit

    /**
     * Answers the SDK's login request with the currently stored token and shows no UI of its own.
     */
    override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult {
        val accessToken = oauthStore.fetchAccessToken()
        return PrivacyGateSdkLoginResult(accessToken)
    }
}
