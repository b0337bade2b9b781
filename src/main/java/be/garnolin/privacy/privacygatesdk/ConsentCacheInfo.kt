package be.garnolin.privacy.privacygatesdk

import java.util.Date

/** What the cache holds about the stored consent: its validity, expiry and whether it was given signed in. */
internal data class ConsentCacheInfo(
    val hasValidConsent: Boolean,
    val expirationDate: Date?,
    val isAuthenticatedConsent: Boolean,
) {
    /** An entry without an expiration date counts as expired. */
    fun isExpired(): Boolean = expirationDate == null || !expirationDate.after(Date())

    fun isAuthenticated(): Boolean = isAuthenticatedConsent
}
