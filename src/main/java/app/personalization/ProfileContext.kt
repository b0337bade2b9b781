package app.personalization

import app.compat.PlatformCompat
import app.dispatch9.TypedHolder
import app.feed.RecommendationCollector
import app.feed.model.DiscoverRow
import app.privovan.result.Success
import app.profile2.ProfileRepository
import birthday.BirthdayDependencies
import kotlinx.coroutines.flow.FlowCollector

/**
 * The profile's personalisation of the homepage rows, which HomepageManager's personalized job runs
 * (used by app.feed's collectors, which read it): on the selected profile's birthday its birthday
 * post joins the rows until the comic or edition it links to is read through ([complete]).
 * [typedHolder] holds the comics' and the editions' repositories, which tell that progress
 * (app.compose.content.ProfileQuery).
 */
class ProfileContext(
    private val profiles: ProfileRepository,
    val birthdays: BirthdayDependencies,
    @JvmField val platformCompat: PlatformCompat,
    @JvmField val typedHolder: TypedHolder,
) {
    /** Set once the birthday post's comic or edition is read through: no post is loaded after. */
    @JvmField var complete = false

    /** Hands [collector] the selected profile (a Success holding null without one). */
    @Suppress("UNCHECKED_CAST")
    suspend fun emitSelectedProfile(collector: FlowCollector<*>) =
        (collector as FlowCollector<Any?>).emit(Success(profiles.getSelectedProfile()))

    /** Hands [emit] the [rows] personalised for the selected profile (RecommendationCollector). */
    suspend fun processRows(rows: List<DiscoverRow>, emit: suspend (Any?) -> Unit) =
        emitSelectedProfile(RecommendationCollector(FlowCollector<Any?> { emit(it) }, this, rows))
}
