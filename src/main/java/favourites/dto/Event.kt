/*
 * A serializable event with a type string, a timestamp string and a Payload, under a fixed serial
 * name.
 */
package favourites.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto.Event")
data class Event(
    val type: String,
    val timestamp: String,
    val payload: Payload,
)
