package broadcasts

import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast

/**
 * Injects the members of the app's broadcast receivers; the singleton component implements it.
 */
interface BroadcastInjector {
    fun injectPostBirthdayNotificationBroadcast(broadcast: PostBirthdayNotificationBroadcast)
}
