package app.compose.content

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.presentation.push.FirebasePushService

/**
 * A suspend block that [kind] picks, over what its caller captured ([first], [second]). The first
 * commit launches it from several classes under this name but holds no class for it; the kinds are
 * written as their callers come into the build: 25 is FirebasePushService.onNewToken (the service
 * and the new token). Any other kind throws AssertionError.
 */
class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // The new token goes to the push registrar, which the service holds as analyticsTracker.
        25 -> (first as FirebasePushService).analyticsTracker.registerToken(second as String)
        else -> throw AssertionError(kind)
    }
}
