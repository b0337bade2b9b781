package profile.appearance

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.comic.store.PostQuery
import app.dispatch7.PostMapper
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import app.theme5.ProfileState

/**
 * Builds the flow for one profile's customization, with variant choosing the source.
 * BackgroundRepository.observeBackground always passes 0.
 */
internal class ProfileCustomizationLambda(
    private val repository: BackgroundRepository,
    private val variant: Int,
) : suspend (Profile) -> Flow<*> {

    override suspend operator fun invoke(
        profile: Profile,
    ): Flow<*> {
        // Variants other than 0 wait in ProfileCustomizationLambdaWaiting.kt.
        return when (variant) {
            // Queries the customization table for this profile's id.
            0 -> {
                // Observe the profile's row in the "customization" table
                val dBFlow = createFlow(
                    repository.database.database,
                    false,
                    arrayOf("customization"),
                    PostQuery(profile.id, 9),
                )
                // Rows from the database flow pass on when PostMapper's key (the background id)
                // changes; ProfileState then wraps them.
                ProfileState(dBFlow.distinctUntilChangedBy(PostMapper(27)), 1)
            }
            else -> throw AssertionError(variant)
        }
    }
}
