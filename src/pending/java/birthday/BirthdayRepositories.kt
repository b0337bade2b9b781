package birthday

import app.profile2.ProfileRepository
import app.shape.ConfigurableFactory

/**
 * Groups the profile repository and preferences factory into one passed value.
 */
class BirthdayRepositories(
    val profileRepository: ProfileRepository,
    val preferences: ConfigurableFactory
)
