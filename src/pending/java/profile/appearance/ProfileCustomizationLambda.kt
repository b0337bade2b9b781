package profile.appearance

import app.auth2.CallbackFlow
import app.auth2.DataFlow
import app.auth2.FlowUtils
import app.comic.store.PostQuery
import profile.sync.StartLoadLambda
import app.dispatch7.PostMapper
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import query.QueryBuilder
import app.theme5.ProfileState
import app.animation.values.StateMachineLambda
import app.collection2.ProfileSyncCoroutine
import app.comic.ResultTransform
import analytics.FlowWrapper

/**
 * Builds the flow for one profile's customization, with variant choosing the source.
 * BackgroundRepository.observeBackground always passes 0.
 */
internal class ProfileCustomizationLambda(
    private val repository: BackgroundRepository,
    private val variant: Int,
) : suspend (Profile) -> DataFlow<*> {

    override suspend operator fun invoke(
        profile: Profile,
    ): DataFlow<*> {
        // Any variant other than 0 takes the second branch.
        return when (variant) {
            // Queries the customization table for this profile's id.
            0 -> {
                // Observe the profile's row in the "customization" table
                val dBFlow = QueryBuilder.createFlow(
                    repository.database.db,
                    false,
                    arrayOf("customization"),
                    PostQuery(profile.id, 9),
                )
                // Rows from the database flow go through PostMapper before ProfileState wraps
                // them.
                ProfileState(FlowUtils.mapFlow(dBFlow, PostMapper(27)), 1)
            }
            else -> FlowWrapper(
                StateMachineLambda(
                    CallbackFlow(
                        CallbackFlow(
                            ResultTransform(2, null, 26),
                            FlowWrapper(
                                ProfileSyncCoroutine(repository, null, 26),
                            ),
                        ),
                        StartLoadLambda(3, null, 2),
                    ),
                    null,
                    repository,
                    profile,
                    24,
                ),
            )
        }
    }
}
