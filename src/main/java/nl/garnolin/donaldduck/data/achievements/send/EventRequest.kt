/*
 * Describes one event to send, with optional target values and a random UUID string created for
 * each new instance unless one is passed in.
 */
package nl.garnolin.donaldduck.data.achievements.send

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class EventRequest(
    val eventName: String,
    val targetValues: Map<String, Any>?,
    val uuid: String = UUID.randomUUID().toString()
)
