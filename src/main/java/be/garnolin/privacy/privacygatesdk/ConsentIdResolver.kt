package be.garnolin.privacy.privacygatesdk

import java.util.UUID

/**
 * ConsentIdResolver class to initialise the right consentId depending of the previous initialised
 *
 * @property consentRepository the repository where all the cache information are saved
 * @param legacyConsentId the consent id that has been maybe used migrate to the new data store
 */
internal open class ConsentIdResolver(private val consentRepository: ConsentRepository, legacyConsentId: String?) {
    val consentId: String = initialiseConsentId(legacyConsentId)

    /**
     * The stored id wins. Otherwise a valid legacy id is used, and failing that a random UUID. The
     * latter two are persisted, so later instances return the same id.
     */
    private fun initialiseConsentId(legacyConsentId: String?) = if (!consentRepository.getConsentId().isNullOrBlank()) {
        consentRepository.getConsentId()!!
    } else if (isValidConsent(legacyConsentId)) {
        consentRepository.setConsentId(legacyConsentId!!)
    } else {
        consentRepository.setConsentId(UUID.randomUUID().toString())
    }

    /**
     * Accepts at most 100 characters from the regex set. Blank is rejected first, because the
     * regex alone also matches "".
     */
    private fun isValidConsent(legacyConsentId: String?) =
        !legacyConsentId.isNullOrBlank() && validConsentIdRegex.matches(legacyConsentId) && legacyConsentId.length <= 100

    companion object {
        val validConsentIdRegex = "^[a-zA-Z\\d-_]*$".toRegex()
    }
}
