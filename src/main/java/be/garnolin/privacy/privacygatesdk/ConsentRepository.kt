/*
 * Persists consent state in the app's default shared preferences and reads it back as
 * ConsentCacheInfo. saveConsent replaces the backend keys with the new map, records the validity
 * flag and expiry date, then rereads the result through fetchConsentCacheInfo. ConsentIdResolver
 * keeps the consent id here under a dpg-pg-sdk- key, and deleteAll wipes both key families.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.text.SimpleDateFormat
import java.util.Date

internal open class ConsentRepository(context: Context, private val metricsService: MetricsService) {
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Throws(Exception::class)
    internal open fun saveConsent(
        consent: ConsentForStorage,
        expirationDate: Date,
    ): ConsentCacheInfo? {
        try {
            // One editor holds removals and puts; SharedPreferences applies removals first, so a
            // key in both old and new data ends up with the new value.
            val editor = sharedPreferences.edit()
            consent.mobileStorageData?.let {
                deleteMobileStorageData(editor, sharedPreferences)
                insertMobileStorageData(
                    consent.mobileStorageData,
                    editor,
                )
            }
            editor.putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            editor.putString(
                StorageKey.CACHE_EXPIRATION_DATE.value,
                formatter.format(expirationDate),
            )
            // apply updates the in-memory preferences at once, so the reread below already sees
            // the new values.
            editor.apply()
            return fetchConsentCacheInfo()
        } catch (e: Exception) {
            // Counted and then rethrown, so callers still see the failure.
            metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE, e)
            throw e
        }
    }

    internal open fun fetchConsentCacheInfo(): ConsentCacheInfo? =
        try {
            // False when the flag was never saved.
            val hasValidConsent = getBooleanValue(StorageKey.HAS_VALID_CONSENT)

            // A missing or blank expiry yields null; a malformed one makes parse throw, which is
            // counted and also returns null.
            getStringValue(StorageKey.CACHE_EXPIRATION_DATE)?.takeIf { it.isNotBlank() }?.let {
                val expirationDate = formatter.parse(it)
                // This key carries the dpg-pg-backend- prefix, so it comes from the saved map;
                // only the exact string "true" counts.
                val isAuthenticatedConsent =
                    getStringValue(StorageKey.IS_AUTHENTICATED_CONSENT) == "true"
                ConsentCacheInfo(hasValidConsent, expirationDate, isAuthenticatedConsent)
            }
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
            null
        }

    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }

    open fun getConsentId() = getStringValue(StorageKey.CONSENT_ID)

    private fun setStringValue(
        key: StorageKey,
        value: String,
    ) {
        val editor = sharedPreferences.edit()
        editor.putString(key.value, value)
        editor.apply()
    }

    private fun getStringValue(key: StorageKey): String? = sharedPreferences.getString(key.value, null)

    private fun getBooleanValue(key: StorageKey): Boolean = sharedPreferences.getBoolean(key.value, false)

    private fun insertMobileStorageData(
        mobileStorageData: Map<String, Any>,
        editor: Editor,
    ) {
        for (entry in mobileStorageData.entries) {
            if (entry.value is Number) {
                // Numbers are narrowed to Int, so 2.9 is stored as 2; Booleans and other types go
                // through toString, so true becomes the string "true".
                editor.putInt(entry.key, (entry.value as Number).toInt())
            } else {
                editor.putString(entry.key, entry.value.toString())
            }
        }
    }

    enum class StorageKey(val value: String) {
        CONSENT_ID("dpg-pg-sdk-consent-id"),
        HAS_VALID_CONSENT("dpg-pg-sdk-has-valid-consent"),
        CACHE_EXPIRATION_DATE("dpg-pg-sdk-cache-expiration-date"),
        IS_AUTHENTICATED_CONSENT("dpg-pg-backend-is-authenticated-consent"),
    }

    companion object {
        /**
         * The pattern has no zone and no milliseconds, so dates use the device's default time zone
         * and an expiry reads back up to a second earlier.
         */
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        private fun deleteMobileStorageData(
            editor: Editor,
            sharedPreferences: SharedPreferences,
        ) {
            // Only queues removals on the caller's editor; nothing changes until it is applied.
            sharedPreferences.all.iterator().forEach {
                if (it.key.startsWith("IABTCF_") || it.key.startsWith("dpg-pg-backend-")) {
                    editor.remove(it.key)
                }
            }
        }

        private fun deleteSdkData(
            editor: Editor,
            sharedPreferences: SharedPreferences,
        ) {
            sharedPreferences.all.iterator().forEach {
                if (it.key.startsWith("dpg-pg-sdk-")) {
                    editor.remove(it.key)
                }
            }
        }

        /**
         * Also removes the consent id, so the next ConsentIdResolver uses a valid legacy id or a
         * new random UUID.
         */
        internal fun deleteAll(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            deleteMobileStorageData(editor, sharedPreferences)
            deleteSdkData(editor, sharedPreferences)
            editor.apply()
        }
    }
}
