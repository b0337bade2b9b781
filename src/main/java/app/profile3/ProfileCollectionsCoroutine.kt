package app.profile3

import app.comic.ProfileCombiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import x30.StringBuilders

/** Observes profile updates (variant 0) or the favourite and downloaded collections (other variants). */
internal class ProfileCollectionsCoroutine(
    private val viewModel: ProfileViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 uses the profile repository; every other value observes the collections.
        when (variant) {
            0 -> {
                val repository = viewModel.profileRepository
                // combine emits only after both sources have emitted once, then again on every
                // later emission of either.
                combine(
                    StringBuilders.latestFrom(repository, 3),
                    StringBuilders.flowFrom(repository, 3),
                    ProfileCombiner(viewModel, null),
                ).collect(ProfileFlowCollector(viewModel, 0))
            }
            // Variant 1 (the favourite and downloaded collections) waits in
            // ProfileCollectionsCoroutineWaiting.kt; until it is back it observes nothing.
            else -> Unit
        }
    }
}
