package app.startup

import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * What the main screen shows on top of itself when the app starts: nothing, a message of the
 * profile's owner (the birthday message), a content survey, the rating prompt or the request for
 * the notification permission.
 */
sealed class StartupState

object StartupStates {
    /** Nothing special is shown. */
    object Default : StartupState()
}

/**
 * A message to the profile's owner: texts, an optional picture and, when its content is an
 * edition or a comic, the reader mode its button opens.
 */
class OwnerStartup(
    val subtitle: String?,
    val title: String?,
    val message: String?,
    val buttonLabel: String?,
    val imageUrl: String?,
    val payload: ReaderMode?,
) : StartupState()

/** The content survey at [url]. */
class SurveyStartup(val url: String) : StartupState()

object RatingPrompt : StartupState()

object NotificationPrompt : StartupState()
