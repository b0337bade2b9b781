package app.startup

/**
 * What the app keeps about its starts: how many there were, whether the rating prompt was shown
 * and which content surveys were.
 */
interface StartupStorage {
    var ratingPromptShown: Boolean

    suspend fun hasShownSurvey(surveyUrl: String): Boolean

    suspend fun markSurveyShown(surveyUrl: String)

    suspend fun getStartupCount(): Int
}
