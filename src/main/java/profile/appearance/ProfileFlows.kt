package profile.appearance

import account.VideoOwnerState
import app.privovan.result.Loading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * The shared flow under [key] of what [load] gives for the selected profile; while no profile is
 * selected it holds Loading. Removing the key makes the next caller load afresh.
 */
fun VideoOwnerState.observe(key: String, load: suspend (Profile) -> Flow<*>): Flow<Any?> =
    observe(key, block = {
        val profile = profileRepository.getSelectedProfile()
        if (profile == null) emit(Loading<Any?>()) else emitAll(load(profile))
    })
