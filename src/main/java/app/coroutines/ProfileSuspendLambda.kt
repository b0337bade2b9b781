package app.coroutines

import app.personalization.ProfileContext
import app.privovan.result.Result
import birthday.BirthdayCacheLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * A flow's body on [owner] and [data] (used by the call in
 * the build): kind 25 emits the birthday post of profile [data] through the birthday cache, as the
 * startup's birthday message loads it (ProfileFilterCollector reads it).
 */
class ProfileSuspendLambda(
    private val owner: Any,
    private val data: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>) = when (kind) {
        25 -> BirthdayCacheLoader((owner as ProfileContext).birthdays, data as Profile, 0)(collector as FlowCollector<Result<Any>>)
        else -> throw AssertionError(kind)
    }
}
