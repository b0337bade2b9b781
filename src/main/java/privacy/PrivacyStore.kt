package privacy

import android.app.Activity

/** The user's privacy consent as the app keeps it: asked for once, read per category, reset on logout. */
interface PrivacyStore {
    /** The preferences the consent is kept in; the password login stores [PREFERENCE_KEY] there. */
    val store: storage.CacheListStore

    companion object {
        /** The accepted consents, a set of purpose ids (app.consent3.ConsentStore.euAcceptedConsents). */
        val PREFERENCE_KEY = app.consent3.ConsentStore.euAcceptedConsents
    }

    suspend fun resetConsent()

    /** Each consent category (analytics, functional, marketing, personalisation) and whether it is allowed. */
    suspend fun getConsentCategories(): Map<String, Boolean>

    suspend fun hasConsent(): Boolean

    suspend fun hasNotShownConsentScreen(): Boolean

    /** The cookie screen's agreement: every category allowed, kept by the app; the screen has been shown. */
    suspend fun acceptAll()

    /**
     * The cookie screen's settings: the privacy gate's consent page, shown from [activity] unless it
     * holds a valid consent already; the choice made there is the consent from then on, and the
     * screen has been shown.
     */
    suspend fun askConsent(activity: Activity)

    /** The privacy settings' change: the privacy gate's consent page again, always shown from [activity]. */
    suspend fun changeConsent(activity: Activity)
}
