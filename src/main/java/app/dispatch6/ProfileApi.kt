/*
 * Declares the Retrofit endpoints for listing, creating, updating and deleting profiles as suspend
 * functions that return the raw Response, so callers check status codes themselves.
 */
package app.dispatch6

import retrofit2.Response
import nl.garnolin.donaldduck.data.profile.ProfileRequest
import nl.garnolin.donaldduck.data.profile.remote.ProfilesResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApi {

    /**
     * Listing uses the v2 path while the write calls use v1; create posts to the plural
     * collection, and update and delete address one profile by id.
     */
    @GET("/api/v2/profiles")
    suspend fun getProfiles(): Response<ProfilesResponse>

    @POST("/api/v1/profiles")
    suspend fun createProfile(
        @Body req: ProfileRequest
    ): Response<Void>

    @PUT("/api/v1/profile/{id}")
    suspend fun updateProfile(
        @Path("id") id: String,
        @Body req: ProfileRequest
    ): Response<Void>

    @DELETE("/api/v1/profile/{id}")
    suspend fun deleteProfile(
        @Path("id") id: String
    ): Response<Void>
}
