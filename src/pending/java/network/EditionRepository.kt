package network

import ui.common.UiUtils
import fs.e0_2
import app.dispatch9.TypedHolder
import z9.Preferences

/**
 * fetchEdition pairs request kind 2 with mapper index 3. Changing either alone breaks the response
 * cast.
 */
class EditionRepository(
    val remoteRepository: TypedHolder,
    val localRepository: TypedHolder,
    val preferences: Preferences
) {

    // The response is mapped as edition progress
    suspend fun fetchEdition(id: String): Any? =
        UiUtils.mapResult(
            e0_2.L(remoteRepository.dispatcher, RemoteEditionRequest(null, remoteRepository, id, 2)),
            EditionResponseMapper(this, 3)::map
        )
}
