/*
 * Sends a profile's name, date of birth and avatar id to the profile API, creating a profile when
 * kind is 0 and otherwise updating the existing one by its id.
 */
package app.dispatch6

import retrofit2.Response
import nl.garnolin.donaldduck.data.profile.ProfileRequest
import nl.garnolin.donaldduck.domain.profile.overview.Profile

internal class ProfileUpdate(
    private val kind: Int,
    private val service: MultiTypeHandler,
    private val profile: Profile
) {
    suspend fun execute(): Response<Void> {
        // The cast throws ClassCastException if primary holds anything other than a ProfileApi.
        val api = service.primary as ProfileApi
        val request = ProfileRequest(profile.name, profile.dateOfBirth, profile.avatarId)
        return when (kind) {
            0x00 -> api.createProfile(request)
            else -> api.updateProfile(profile.id, request)
        }
    }
}
