package app.dispatch6

import mj0.r0_2
import nl.garnolin.donaldduck.data.profile.ProfileRequest
import nl.garnolin.donaldduck.data.profile.remote.ProfilesResponse
import pj0.a_2
import pj0.b_2
import pj0.f_2
import pj0.o_2
import pj0.p_2
import pj0.s_2

interface ProfileApi {

    /**
     * Listing uses a v2 path while create, update and delete stay on v1, with singular "profile"
     * for per-id routes.
     */
    @f_2("/api/v2/profiles")
    suspend fun getProfiles(): r0_2<ProfilesResponse>

    /**
     * These calls carry no response body; only the response itself tells success apart.
     */
    @o_2("/api/v1/profiles")
    suspend fun createProfile(
        @a_2 req: ProfileRequest
    ): r0_2<Void>

    @p_2("/api/v1/profile/{id}")
    suspend fun updateProfile(
        @s_2("id") id: String,
        @a_2 req: ProfileRequest
    ): r0_2<Void>

    @b_2("/api/v1/profile/{id}")
    suspend fun deleteProfile(
        @s_2("id") id: String
    ): r0_2<Void>
}
