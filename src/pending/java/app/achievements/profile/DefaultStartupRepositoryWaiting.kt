// DefaultStartupRepository, moved aside unchanged (as in the first commit) so that the rest of the
// class comes into the build: its constructor property birthdayRepository and resolveStartupState's
// birthday message (the block below goes back after the session check, where it stood; the rest of
// resolveStartupState is in the class), which name app.feed.model.BirthdayItem, its withProfileName
// (app/profile/text/ProfileNames.kt) and birthday.BirthdayDependencies (home's part; BirthdayItem has
// no callToAction yet, BirthdayDependencies needs HomepageRepository and
// app.homepage.SubHomepageFragmentConstants) and app.ui.DateTimeUtils (held nowhere: the waiting
// app/ui/DateTimeUtils.kt has a formatDateAsInt among functions of other classes).
// When they come in: the property goes back between authenticationRepository and
// profilePreferencesStore, MainViewModelFactory passes `c.adManager.get() as BirthdayDependencies`
// there again (DL case 78), and these names are mended: app.time.ClockUtils -> clock.ClockUtils (ClockUtils.now()),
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

// resolveStartupState's birthday message, after the session check:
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

