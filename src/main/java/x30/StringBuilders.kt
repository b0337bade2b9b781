package x30

import app.profile2.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * Flows read from a profile repository. The two of kind 3 (the profile tab's), which
 * ProfileCollectionsCoroutine combines: the selected profile and all profiles. Each reads the
 * repository once when collected.
 */
object StringBuilders {

    /** The selected profile (null when none is selected). */
    fun latestFrom(repository: ProfileRepository, kind: Int): Flow<Profile?> = when (kind) {
        3 -> flow { emit(repository.getSelectedProfile()) }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }

    /** Every stored profile. */
    fun flowFrom(repository: ProfileRepository, kind: Int): Flow<List<Profile>> = when (kind) {
        3 -> flow { emit(repository.getProfiles()) }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
