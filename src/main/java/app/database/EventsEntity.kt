/*
 * Holds one row of the events table as read and written by the adapters.
 */
package app.database

import java.util.Date

data class EventsEntity(
    val id: Int,
    val targetId: String,
    val targetType: String,
    val targetDuration: Long?,
    val createdAt: Date,
    val profileId: String,
)
