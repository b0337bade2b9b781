/*
 * Retrofit endpoint that fetches the background list and returns the raw HTTP response.
 */
package app.api

import nl.garnolin.donaldduck.data.background.BackgroundResponse
import retrofit2.Response
import retrofit2.http.GET

internal interface BackgroundApi {
    @GET("/api/v1/backgrounds")
    suspend fun fetchBackgrounds(): Response<BackgroundResponse>
}
