/*
 * Holds a live event's start and end times as millisecond timestamps.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class LiveEvent(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long
)
