package privacy

/** The user's privacy consent as the app keeps it: asked for once, read per category, reset on logout. */
interface PrivacyStore {
    suspend fun resetConsent()

    /** Each consent category (analytics, functional, marketing, personalisation) and whether it is allowed. */
    suspend fun getConsentCategories(): Map<String, Boolean>

    suspend fun hasConsent(): Boolean

    suspend fun hasNotShownConsentScreen(): Boolean
}
