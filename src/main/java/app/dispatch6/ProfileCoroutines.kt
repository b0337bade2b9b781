package app.dispatch6

import app.profile3.ProfileViewModelBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The profile-bound view models' suspend blocks (used by ProfileViewModelBase's
 * call): [kind] picks the block, [captured] is what it works on. Kind 15 (the base's start):
 * the selected profile is read; when it is not the one the view model last loaded for (or nothing
 * was loaded yet), the view model takes its id and refreshes.
 */
class ProfileCoroutines(
    private val captured: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val model = captured as ProfileViewModelBase
                val id = model.profileRepository.getSelectedProfile()?.id ?: NO_PROFILE
                if (id != model.profileId) {
                    model.profileId = id
                    model.refresh()
                }
            }
            else -> throw AssertionError(kind)
        }
    }

    private companion object {
        /** The id a view model takes when no profile is selected. */
        const val NO_PROFILE = ""
    }
}
