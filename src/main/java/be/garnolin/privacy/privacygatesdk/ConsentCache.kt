/*
 * Serves consent info from a repository-backed cache and calls the consent client when the cache
 * is bypassed, empty, expired, or stored for a different login state than the caller's token. On
 * construction, an empty repository gets a minimal consent that has already expired, so the first
 * read goes to the network. A mutex serialises each read-and-fetch, and failed fetches fall back
 * to whatever the repository already holds.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConsentCache(
    private val integratorId: String,
    private val consentRepository: ConsentRepository,
    private val consentClient: ConsentClient,
    private val configService: ConfigService,
    private val metricsService: MetricsService
) {

    private val mutex = Mutex()

    init {
        if (consentRepository.fetchConsentCacheInfo() == null) {
            cacheMinimalConsent()
        }
    }

    /**
     * Expiry is now plus cacheDuration seconds. For example, 300 gives a time five minutes ahead.
     */
    private fun calculateExpirationDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, configService.cacheDuration)

        return calendar.time
    }

    /**
     * Returns null only when the fetch throws. A consent without valid consent is returned as
     * ConsentCacheInfo(false, null, false) and is not saved, so the repository keeps its previous
     * entry.
     */
    private suspend fun doFetchConsent(consentId: String?, accessToken: String?): ConsentCacheInfo? {
        return try {
            val consent = consentClient.fetch(consentId, integratorId, accessToken)
            val expirationDate = calculateExpirationDate()

            if (consent.hasValidConsent) {
                consentRepository.saveConsent(consent, expirationDate)
            } else {
                ConsentCacheInfo(false, null, false)
            }
        } catch (e: Exception) {
            // A cancelled caller stops here; a fetch that timed out falls back like any failure.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            // The error is counted and turned into null, so fetchConsent can fall back instead of
            // throwing.
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR, e)
            null
        }
    }

    private suspend fun fetchConsent(consentId: String?, useCache: Boolean, accessToken: String?): ConsentCacheInfo {
        // The lock covers both the cache read and the fetch. A second concurrent caller waits,
        // then reads what the first one stored.
        return mutex.withLock {
            val cachedResult = consentRepository.fetchConsentCacheInfo()

            if (!useCache ||
                cachedResult == null ||
                cachedResult.isExpired() ||
                shouldSkipCacheAfterLoginOrLogout(accessToken = accessToken, cachedConsent = cachedResult)
            ) {
                // Fallback order: the fresh result, then the cached entry even if expired, then
                // ConsentCacheInfo(true, null, false) when nothing is cached.
                doFetchConsent(consentId = consentId, accessToken = accessToken) ?: cachedResult ?: ConsentCacheInfo(true, null, false)
            } else {
                cachedResult
            }
        }
    }

    /**
     * A blank token counts as logged out. For example, token "abc" with an unauthenticated cached
     * entry returns true, and "" with an authenticated one also returns true.
     */
    private fun shouldSkipCacheAfterLoginOrLogout(accessToken: String?, cachedConsent: ConsentCacheInfo): Boolean {
        return when {
            // User logged in
            accessToken != null && accessToken.isNotBlank() && !cachedConsent.isAuthenticated() -> true

            // User logged out
            (accessToken == null || accessToken.isBlank()) && cachedConsent.isAuthenticated() -> true

            // No change in login state
            else -> false
        }
    }

    fun cacheMinimalConsent(): ConsentForStorage {
        val consent = ConsentForStorage.createMinimalConsent()
        val calendar = Calendar.getInstance()
        // Setting expiry one minute in the past makes the next getConsent refetch while a minimal
        // consent is still available.
        calendar.add(Calendar.MINUTE, -1)

        consentRepository.saveConsent(consent, calendar.time)

        return consent
    }

    suspend fun getConsent(consentId: String?, accessToken: String?) =
        fetchConsent(consentId, true, accessToken)

    /**
     * Always goes to the network, but on failure it still returns the cached entry through the
     * fallback in fetchConsent.
     */
    suspend fun refreshConsent(consentId: String?, accessToken: String?) =
        fetchConsent(consentId, false, accessToken)
}
