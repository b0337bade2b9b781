/*
 * Static setters, one per injected member of a PostBirthdayNotificationBroadcast; each call stores
 * its argument in that receiver's field and does nothing else. Because of @JvmStatic, Java code
 * can call them as plain static methods on the object, without going through its instance.
 */
package birthday

import analytics2.AnalyticsTracker
import clock.ClockUtils
import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast
import ui.text.ClosableScope

/**
 * Sets the injected members of a PostBirthdayNotificationBroadcast, one member a call.
 */
object PostBirthdayNotificationBroadcastInjector {
    @JvmStatic
    fun injectDispatcher(broadcast: PostBirthdayNotificationBroadcast, dispatcher: BirthdayRepositories) {
        // The field is overwritten on every call, so injecting the same broadcast a second time
        // replaces the first value.
        broadcast.dispatcher = dispatcher
    }

    @JvmStatic
    fun injectSettings(broadcast: PostBirthdayNotificationBroadcast, settings: ClockUtils) {
        broadcast.settings = settings
    }

    @JvmStatic
    fun injectTracker(broadcast: PostBirthdayNotificationBroadcast, tracker: AnalyticsTracker) {
        broadcast.tracker = tracker
    }

    @JvmStatic
    fun injectScope(broadcast: PostBirthdayNotificationBroadcast, scope: ClosableScope) {
        broadcast.scope = scope
    }

    /** The small icon of the notification, a drawable resource id. */
    @JvmStatic
    fun injectNotificationId(broadcast: PostBirthdayNotificationBroadcast, notificationId: Int) {
        broadcast.notificationId = notificationId
    }
}
