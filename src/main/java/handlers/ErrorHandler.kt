package handlers

import kotlinx.coroutines.flow.FlowCollector
import push.pushFailure

/**
 * What a flow emits in place of the error that ended it, as [kind] picks
 * (PushRegistrar.loadPushToken's request flow takes kind 6 as its error handler). 6 emits the
 * failure of the push API call that threw (a connection error on I/O, else an offline error;
 * cancellation is passed on). Any other kind throws AssertionError.
 */
class ErrorHandler(private val kind: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) = when (kind) {
        6 -> collector.emit(pushFailure(cause))
        else -> throw AssertionError(kind)
    }
}
