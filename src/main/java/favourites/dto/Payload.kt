/*
 * Holds the show id, which is serialized under the key show_id instead of the property name.
 */
package favourites.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto.Payload")
data class Payload(
    @SerialName("show_id") val showId: String,
)
