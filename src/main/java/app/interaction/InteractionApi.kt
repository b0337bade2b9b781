/*
 * Declares Retrofit GET endpoints that fetch interaction data for a single comic or a single
 * edition by id, returning raw Responses with a separate body type for each.
 */
package app.interaction

import retrofit2.Response
import nl.garnolin.donaldduck.data.interaction.remote.model.EditionInteractionResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.InteractionResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface InteractionApi {
    @GET("/api/v4/comic/{id}/interactions")
    suspend fun getComicInteractions(
        @Path("id") id: String
    ): Response<InteractionResponse>

    @GET("/api/v4/edition/{id}/interactions")
    suspend fun getEditionInteractions(
        @Path("id") id: String
    ): Response<EditionInteractionResponse>
}
