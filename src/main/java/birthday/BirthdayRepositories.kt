package birthday

import app.profile2.ProfileRepository
import app.shape.ConfigurableFactory
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * Groups the profile repository and preferences factory into one passed value.
 */
class BirthdayRepositories(
    val profileRepository: ProfileRepository,
    val preferences: ConfigurableFactory
) {
    /**
     * The stored profile of [id] (the post broadcast's birthday), or null when none is stored;
     * [name], the one the notification was scheduled with, stands in when the store has none.
     */
    suspend fun findProfile(id: String?, name: String?): Profile? =
        profileRepository.getProfiles().firstOrNull { it.id == id }?.let { if (it.name == null) it.copy(name = name) else it }
}
