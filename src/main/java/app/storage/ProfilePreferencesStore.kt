package app.storage

import app.birthdays.ClearAllCaches
import clock.ClockUtils

/**
 * What the app keeps per profile beyond a session: the birthday state of each profile (the
 * birthdays table of the profile database), with the clock its readers date it by.
 */
class ProfilePreferencesStore(
    val clock: ClockUtils,
    val birthdaysDao: ClearAllCaches
)
