package app.util3

import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import nl.garnolin.donaldduck.domain.achievements.Event

// The class-id helpers of this file (loadClassInfo, toClassId, toBinaryName: shortened names of
// Kotlin metadata classes) wait in src/pending/java/app/util3/ClassNameUtilsWaiting.kt.

fun Event.toEventRequest(): EventRequest {
    return EventRequest(
        eventName = action,
        targetValues = targetValues
    )
}
