/*
 * Picks one startup screen to show when the app opens, checking in a fixed priority order: a
 * birthday message, then a content survey, then a rating prompt, then a notification permission
 * prompt, and otherwise the default state. The birthday, survey and rating branches write a marker
 * to storage before returning, so later starts skip what was already shown. Without a session from
 * ensureSession, only the default state is returned. close ends the tracker session under this
 * class's name.
 */
package app.achievements.profile

import account.VideoOwnerState
import android.database.sqlite.SQLiteConstraintException
import app.auth3.SessionManager2
import app.birthdays.BirthdaysEntity
import app.profile.text.withProfileName
import app.startup.OwnerStartup
import app.ui.DateTimeUtils
import birthday.BirthdayDependencies
import clock.ClockUtils
import logging.Logger
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import target.ComicKey
import target.EditionKey
import app.notifications.NotificationPermissionChecker
import app.startup.StartupStorage
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import app.feed.model.BirthdayItem
import app.startup.StartupState
import app.startup.StartupStates
import app.startup.SurveyStartup
import app.startup.RatingPrompt
import app.startup.NotificationPrompt
import app.storage.ProfilePreferencesStore
import config.remote.RemoteConfigAccessor

class DefaultStartupRepository(
    private val storage: StartupStorage,
    private val authenticationRepository: SessionManager2,
    val birthdayRepository: BirthdayDependencies,
    private val profilePreferencesStore: ProfilePreferencesStore,
    private val remoteConfigRepository: RemoteConfigAccessor,
    private val surveyRepository: NotificationPermissionChecker,
    val sessionTracker: VideoOwnerState
) : AutoCloseable {

    override fun close() {
        sessionTracker.end("DefaultStartupRepository")
    }

    /**
     * Determines what startup state to show. Returns the default state if no special state is needed.
     * */
    suspend fun resolveStartupState(
        profile: Profile?,
        birthday: BirthdayItem?,
    ): StartupState {
        val startupCount = storage.getStartupCount()
        val surveyUrl = remoteConfigRepository.findContentSurveyUrl()
        // Every special state needs a session, so when ensureSession reports none the default
        // state is returned before any marker is written.
        val hasAutoLogin = authenticationRepository.ensureSession()
        if (!hasAutoLogin) {
            return StartupStates.Default
        }

        // show the birthday message only if it was not saved yet for the current year and profile
        val profileKey = profile?.id
        // The seen check is keyed by the current year and the profile id, so a new year or another
        // profile shows the message again.
        val showBirthday = birthday != null
            && !profilePreferencesStore.birthdaysDao.hasSeenPopup(
                DateTimeUtils.formatAsInt("yyyy", ClockUtils.now()),
                profileKey.orEmpty()
            )
        if (showBirthday) {
            if (profileKey != null) {
                // A constraint failure on save is only logged, and the birthday state is still
                // returned.
                try {
                    val currentYear = DateTimeUtils.formatAsInt("yyyy", ClockUtils.now())
                    profilePreferencesStore.birthdaysDao.save(
                        BirthdaysEntity(currentYear, null, profileKey)
                    )
                } catch (e: SQLiteConstraintException) {
                    Logger.e("Failed to update profile birthday saved data...")
                }
            }
            if (birthday == null) {
                return StartupStates.Default
            }
            val birthDayWithProfileName = birthday.withProfileName(profile?.name)
            // The state is built from the copy that carries the profile name, and the image URI is
            // taken from its first image. Edition and comic content types map to a reader mode
            // with their code, or an empty code if it is null. Any other content type gives no
            // reader mode.
            return OwnerStartup(
                birthDayWithProfileName.callToAction,
                birthDayWithProfileName.title,
                birthDayWithProfileName.content,
                birthDayWithProfileName.buttonText,
                birthDayWithProfileName.images?.firstOrNull()?.uri,
                when (val contentType = birthDayWithProfileName.contentType) {
                    is EditionKey -> ReaderMode.Edition(contentType.code.orEmpty())
                    is ComicKey -> ReaderMode.Comic(contentType.code.orEmpty())
                    else -> null
                }
            )
        }

        val showSurvey = shouldShowSurvey(startupCount, surveyUrl)
        if (showSurvey) {
            // The URL is stored before returning, so shouldShowSurvey gives false for the same URL
            // on later starts.
            storage.markSurveyShown(surveyUrl.orEmpty())
            return SurveyStartup(surveyUrl.orEmpty())
        }

        // show the rating prompt if it was not shown yet
        if (!storage.ratingPromptShown
            // show it only one time per 5 times open the app
            && startupCount >= 5 && startupCount % 5 == 0
        ) {
            // For example, a count of 5 with the flag unset returns the prompt, and a count of 7
            // falls through. Once the flag is set, counts of 10 or 15 never reach this branch.
            storage.ratingPromptShown = true
            return RatingPrompt
        }

        // No marker is written here, so whether this prompt repeats depends only on the permission
        // checker.
        if (surveyRepository.shouldAskNotificationPermission()) {
            return NotificationPrompt
        }
        return StartupStates.Default
    }

    /**
     * A content survey is shown from the third app start on, if it was not shown before.
     */
    suspend fun shouldShowSurvey(startupCount: Int, surveyUrl: String?): Boolean {
        // For example, a count of 2 gives false even when a URL is present, while a count of 3
        // with a URL not yet stored gives true.
        if (startupCount < 3 || surveyUrl == null) {
            return false
        }
        return !storage.hasShownSurvey(surveyUrl)
    }
}
