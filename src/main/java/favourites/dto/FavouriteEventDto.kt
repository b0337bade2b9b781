/*
 * Wraps a single Event for serialization. Its companion factories build show-favourited and
 * show-unfavourited events for a show id.
 */
package favourites.dto

import app.util3.currentUtcTimestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto")
data class FavouriteEventDto(
    val event: Event,
) {

    /**
     * The two factories differ only in the type string. Each one reads currentUtcTimestamp when it
     * is called, and the built event keeps that value.
     */
    companion object {

        /**
         * Creating a favouritation event for [showId].
         */
        fun showFavourited(showId: String) =
            FavouriteEventDto(
                event =
                    Event(
                        type = "show_favourited",
                        timestamp =
                            currentUtcTimestamp(),
                        payload = Payload(showId = showId),
                    ),
            )

        /**
         * Creating an unfavouritation event for [showId].
         */
        fun showUnfavourited(showId: String) =
            FavouriteEventDto(
                event =
                    Event(
                        type = "show_unfavourited",
                        timestamp =
                            currentUtcTimestamp(),
                        payload = Payload(showId = showId),
                    ),
            )
    }
}
