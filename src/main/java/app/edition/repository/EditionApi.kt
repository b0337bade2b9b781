/*
 * Retrofit endpoints for editions: one year's list, a single edition, its progress and the
 * available years. Each call suspends and returns a Response, so non-2xx statuses arrive as values
 * to check rather than as exceptions. The years call uses the v1 path while the others use v2.
 */
package app.edition.repository

import nl.garnolin.donaldduck.data.edition.EditionListItemsResponse
import nl.garnolin.donaldduck.data.edition.EditionProgressResponse
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.data.edition.EditionYearListItemsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface EditionApi {
    @GET("/api/v2/editions")
    suspend fun getEditions(
        @Query("year") year: String
    ): Response<EditionListItemsResponse>

    @GET("/api/v2/edition/{id}")
    suspend fun getEdition(
        @Path("id") id: String
    ): Response<EditionResponse>

    @GET("/api/v1/editions/years")
    suspend fun getEditionYears(): Response<EditionYearListItemsResponse>

    @GET("/api/v2/edition/{id}/progress")
    suspend fun getEditionProgress(
        @Path("id") id: String
    ): Response<EditionProgressResponse>
}
