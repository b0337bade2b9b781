package app.achievements

import nl.garnolin.donaldduck.domain.achievements.Event
import logging.Logger
import tracking.toEventRequest
import achievements.sending.enqueue

// AchievementsRepository.trackEvent, waiting (unchanged) for toEventRequest (app/util3/ClassNameUtils)
// and the event sender's enqueue (SendEventsWorker); it goes back into the class when they compile.
internal suspend fun AchievementsRepository.trackEvent(event: Event) {
    profileRepository.get().getSelectedProfile() ?: return
    // Guests and calls with no selected profile send no event.
    if (authenticationRepository.isLoggedIn()) {
        Logger.debug("Tracking ${event.action} event... ($event)")
        queue.get().enqueue(event.toEventRequest())
    }
}

