package nl.garnolin.donaldduck.data.avatar

import retrofit2.Response
import retrofit2.http.GET

/** The avatars on the app's backend (at a path chosen here: no other file names one). */
internal interface AvatarsApi {
    @GET("/api/v1/avatars")
    suspend fun fetchAvatars(): Response<AvatarResponse>
}
