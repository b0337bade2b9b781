package app.interaction

import mj0.r0_2
import nl.garnolin.donaldduck.data.interaction.remote.model.EditionInteractionResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.InteractionResponse
import pj0.f_2
import pj0.s_2

/**
 * Both routes share the v4 prefix and take the same id path segment, but return different response
 * types.
 */
interface InteractionApi {
    @f_2("/api/v4/comic/{id}/interactions")
    suspend fun getComicInteractions(
        @s_2("id") id: String
    ): r0_2<InteractionResponse>

    @f_2("/api/v4/edition/{id}/interactions")
    suspend fun getEditionInteractions(
        @s_2("id") id: String
    ): r0_2<EditionInteractionResponse>
}
