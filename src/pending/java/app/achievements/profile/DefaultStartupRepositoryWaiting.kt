// DefaultStartupRepository, moved aside unchanged (as in the first commit) so that the rest of the
// class comes into the build: its constructor property birthdayRepository and its member
// resolveStartupState, which name app.feed.model.BirthdayItem, its withProfileName
// (app/profile/text/ProfileNames.kt) and birthday.BirthdayDependencies (home's part; BirthdayItem has
// no callToAction yet, BirthdayDependencies needs HomepageRepository and
// app.homepage.SubHomepageFragmentConstants), target.EditionKey/ComicKey (whose root
// target.ClickAreaType no file declares) and app.ui.DateTimeUtils (no file declares it).
// When they come in: the property goes back between authenticationRepository and
// profilePreferencesStore, MainViewModelFactory passes `c.adManager.get() as BirthdayDependencies`
// there again (DL case 78), HomeViewModel's init launches it again (HomeViewModelWaiting.kt), and
// these names are mended: app.time.ClockUtils -> clock.ClockUtils (ClockUtils.now()),
// birthdaysDao.isBirthdaySaved -> hasSeenPopup, birthdaysDao.insert(BirthdaysEntity(currentYear,
// null, profileKey, 5)) -> save(BirthdaysEntity(currentYear, null, profileKey)) (the 5 is a
// default-argument mask), Logger2.error -> logging.Logger.e.
//
// The file's imports:
// import account.VideoOwnerState
// import android.database.sqlite.SQLiteConstraintException
// import app.auth3.SessionManager2
// import app.birthdays.BirthdaysEntity
// import app.feed.model.BirthdayItem
// import app.logging.Logger2
// import app.notifications.NotificationPermissionChecker
// import app.profile.text.withProfileName
// import app.startup.NotificationPrompt
// import app.startup.OwnerStartup
// import app.startup.RatingPrompt
// import app.startup.StartupState
// import app.startup.StartupStates
// import app.startup.StartupStorage
// import app.startup.SurveyStartup
// import app.storage.ProfilePreferencesStore
// import app.time.ClockUtils
// import app.ui.DateTimeUtils
// import birthday.BirthdayDependencies
// import config.remote.RemoteConfigAccessor
// import nl.garnolin.donaldduck.domain.profile.overview.Profile
// import nl.garnolin.donaldduck.domain.reader.ReaderMode
// import target.ComicKey
// import target.EditionKey

// The constructor property:
    private val birthdayRepository: BirthdayDependencies,

    /**
     * Determines what startup state to show. Returns the default state if no special state is needed.
     * */
    suspend fun resolveStartupState(
        profile: Profile?,
        birthday: BirthdayItem?,
    ): StartupState {
        val startupCount = storage.getStartupCount()
        val surveyUrl = remoteConfigRepository.findContentSurveyUrl()
        val hasAutoLogin = authenticationRepository.ensureSession()
        // Without a session no special state is shown, not even the birthday message.
        if (!hasAutoLogin) {
            return StartupStates.Default
        }

        // show the birthday message only if it was not saved yet for the current year and profile
        val profileKey = profile?.id
        // The saved check is keyed by the current year, so the birthday message can come back once
        // per year.
        val showBirthday = birthday != null
            && !profilePreferencesStore.birthdaysDao.isBirthdaySaved(
                DateTimeUtils.formatAsInt("yyyy", ClockUtils.now()),
                profileKey.orEmpty()
            )
        if (showBirthday) {
            // The saved marker is only written for a profile with an id. An insert rejected by a
            // constraint is only logged, and the message is still shown.
            if (profileKey != null) {
                try {
                    val currentYear = DateTimeUtils.formatAsInt("yyyy", ClockUtils.now())
                    profilePreferencesStore.birthdaysDao.insert(
                        BirthdaysEntity(currentYear, null, profileKey, 5)
                    )
                } catch (e: SQLiteConstraintException) {
                    Logger2.error("Failed to update profile birthday saved data...")
                }
            }
            if (birthday == null) {
                return StartupStates.Default
            }
            val birthDayWithProfileName = birthday.withProfileName(profile?.name)
            // The first image, if any, becomes the picture. Edition and comic content open the
            // reader in the matching mode, and any other content type gives no reader mode.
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
            // The URL is recorded before returning so the same survey is not offered again.
            storage.markSurveyShown(surveyUrl.orEmpty())
            return SurveyStartup(surveyUrl.orEmpty())
        }

        // show the rating prompt if it was not shown yet
        if (!storage.ratingPromptShown
            // show it only one time per 5 times open the app
            && startupCount >= 5 && startupCount % 5 == 0
        ) {
            // This is reached only when the start count is a positive multiple of 5 (5, 10, 15…).
            // Setting the flag keeps later multiples from showing the prompt again.
            storage.ratingPromptShown = true
            return RatingPrompt
        }

        // Checked last, so this prompt appears only when no other state was chosen.
        if (surveyRepository.shouldAskNotificationPermission()) {
            return NotificationPrompt
        }
        return StartupStates.Default
    }
