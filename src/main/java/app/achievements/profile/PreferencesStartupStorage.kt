/*
 * Persists the startup count, a flag for the rating prompt and the set of survey URLs already
 * shown, all in one preferences store. The rating flag is a property and cannot suspend, so its
 * getter and setter block the calling thread with runBlocking, while the other members suspend. A
 * missing key reads as zero, false or an empty list.
 */
package app.achievements.profile

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.startup.StartupStorage
import kotlinx.coroutines.runBlocking
import storage.CacheListStore

class PreferencesStartupStorage(
    private val genericPreferences: CacheListStore
) : StartupStorage {

    /** Kept with the startup count, so a later start still knows the prompt was shown. */
    override var ratingPromptShown: Boolean
        get() = runBlocking { genericPreferences.get(ratingPromptShownKey) } ?: false
        set(value) = runBlocking { genericPreferences.put(ratingPromptShownKey, value) }

    override suspend fun hasShownSurvey(surveyUrl: String): Boolean {
        return getShownSurveys().contains(surveyUrl)
    }

    suspend fun getShownSurveys(): List<String> = genericPreferences.get(contentSurveysKey).orEmpty().toList()

    override suspend fun markSurveyShown(surveyUrl: String) {
        // The stored list is turned into a set before the URL is added, so marking a URL that is
        // already stored leaves the set unchanged.
        genericPreferences.put(contentSurveysKey, getShownSurveys().toMutableSet().apply { add(surveyUrl) })
    }

    override suspend fun getStartupCount(): Int = genericPreferences.get(startupCountKey) ?: 0

    suspend fun incrementStartupCount() {
        // The count is updated by reading and then writing it, so the first call on a missing key
        // stores 1.
        genericPreferences.put(startupCountKey, getStartupCount() + 1)
    }

    companion object {
        private val startupCountKey = intPreferencesKey("APP_STARTUP_COUNT")
        private val ratingPromptShownKey = booleanPreferencesKey("RATING_PROMPT_SHOWN")
        private val contentSurveysKey = stringSetPreferencesKey("SHOWN_CONTENT_SURVEYS")
    }
}
