package app.collection2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import app.reporting.ReportSender
import app.reporting.TrackingPayload
import profile.appearance.BackgroundRepository

/**
 * Used by its callers (SuspendLambdaDispatch kind 16,
 * ReportSender): the body of a flow or a launched coroutine, chosen by [kind], on the object it was
 * created with. Kind 26 emits the backgrounds that
 * the repository fetches (their Result). Its other kinds' callers wait; until they come they throw
 * AssertionError.
 */
class ProfileSyncCoroutine(
    private val captured: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    private var argument: Any? = null

    /** Kind 12 (ReportSender.logEvent): sends [argument], a TrackingPayload, through the report sender's TrackingSender. */
    constructor(captured: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) : this(captured, completion, kind) {
        this.argument = argument
    }

    override suspend fun invoke(collector: Any?) {
        when (kind) {
            12 -> (captured as ReportSender).context.sendEvent(argument as TrackingPayload)
            26 -> (collector as FlowCollector<Any?>).emit((captured as BackgroundRepository).fetchBackgrounds())
            else -> throw AssertionError(kind)
        }
    }
}
