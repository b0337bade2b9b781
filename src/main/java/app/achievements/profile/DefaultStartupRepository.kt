package app.achievements.profile

import account.VideoOwnerState
import app.auth3.SessionManager2
import app.notifications.NotificationPermissionChecker
import app.startup.StartupStorage
import app.storage.ProfilePreferencesStore
import config.remote.RemoteConfigAccessor

/**
 * Startup states are checked in priority order: birthday, content survey, rating prompt,
 * notification permission, then the default. Each chosen prompt records that it was shown before
 * returning. (That check, resolveStartupState, waits with the birthday dependency in
 * DefaultStartupRepositoryWaiting.kt.)
 */
class DefaultStartupRepository(
    private val storage: StartupStorage,
    private val authenticationRepository: SessionManager2,
    private val profilePreferencesStore: ProfilePreferencesStore,
    private val remoteConfigRepository: RemoteConfigAccessor,
    private val surveyRepository: NotificationPermissionChecker,
    private val sessionTracker: VideoOwnerState
) : AutoCloseable {

    /**
     * Closing ends the tracker entry labelled with this class name.
     */
    override fun close() {
        sessionTracker.end("DefaultStartupRepository")
    }

    /**
     * A content survey is shown from the third app start on, if it was not shown before.
     */
    suspend fun shouldShowSurvey(startupCount: Int, surveyUrl: String?): Boolean {
        // With startupCount 2 the survey is never shown. From 3 on it shows once per distinct URL,
        // so a new URL from remote config qualifies again.
        if (startupCount < 3 || surveyUrl == null) {
            return false
        }
        return !storage.hasShownSurvey(surveyUrl)
    }
}
