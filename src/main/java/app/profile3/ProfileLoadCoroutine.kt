package app.profile3

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the profile tab's profile: the selected profile and all profiles, with loading set while
 * it runs. Kind 0 is the load started when the view model is made, kind 1 the one on every resume
 * (a profile may have been edited or switched meanwhile); both read the repository afresh. Held
 * nowhere in this shape (app.profile2.ProfileLoadCoroutine is the profile update); written from
 * ProfileViewModel (the view model, a continuation slot that the caller leaves null, the kind).
 */
class ProfileLoadCoroutine(
    private val viewModel: ProfileViewModel,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.postValue(true)
        val repository = viewModel.profileRepository
        val profiles = repository.getProfiles()
        val selected = repository.getSelectedProfile()
        viewModel.profiles.postValue(profiles)
        viewModel.profile.postValue(selected)
        viewModel.loading.postValue(false)
    }
}
