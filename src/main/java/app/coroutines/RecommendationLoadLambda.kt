package app.coroutines

import app.feed.ProfileFilterCollector
import app.personalization.ProfileContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's body on [context] (used by its one call): kind 29
 * is RecommendationCollector's load, the selected profile's birthday post with the read progress
 * of what it links to (ProfileFilterCollector).
 */
class RecommendationLoadLambda(
    private val context: ProfileContext,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = when (kind) {
        29 -> context.emitSelectedProfile(ProfileFilterCollector(collector, context))
        else -> throw AssertionError(kind)
    }
}
