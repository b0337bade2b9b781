/*
 * Loads the item for the given id and type through the provider, then sends an unfavourited event
 * for that id.
 */
package app.lookup

import app.favourites.ApiProvider
import favourites.dto.FavouriteEventDto
import app.favourites.FavouriteType
import events.EventSender

class ResourceLoader(
    val clientConfig: EventSender,
    val loader: ApiProvider
) {

    suspend fun resolve(id: String, type: FavouriteType) {
        loader.load(id, type)

        // The event is sent only after load returns, so an exception from load means no event goes
        // out.
        val event = FavouriteEventDto.showUnfavourited(id)
        clientConfig.sendEvent(event)
    }
}
