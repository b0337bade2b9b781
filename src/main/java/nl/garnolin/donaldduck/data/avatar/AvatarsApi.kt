package nl.garnolin.donaldduck.data.avatar

import retrofit2.Response
import retrofit2.http.GET

/** The avatars on the app's backend (the first commit names no path for them: one of this build's choosing). */
internal interface AvatarsApi {
    @GET("/api/v1/avatars")
    suspend fun fetchAvatars(): Response<AvatarResponse>
}
