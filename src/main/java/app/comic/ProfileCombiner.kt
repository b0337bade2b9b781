package app.comic

import app.profile3.ProfileViewModel
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * Pairs the selected profile with all profiles for the profile tab's collector. Used by
 * ProfileCollectionsCoroutine's combine (the view model and a continuation slot that
 * the caller leaves null).
 */
class ProfileCombiner(
    private val viewModel: ProfileViewModel,
    private val continuation: Any?,
) : suspend (Profile?, List<Profile>) -> Pair<Profile?, List<Profile>> {

    override suspend fun invoke(selected: Profile?, profiles: List<Profile>): Pair<Profile?, List<Profile>> =
        selected to profiles
}
