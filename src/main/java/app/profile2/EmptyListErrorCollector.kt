package app.profile2

import app.privovan.result.Success
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.result.ErrorType
import app.privovan.result.failureOf

/** Emits an error result in place of an empty list once an error has been recorded. */
class EmptyListErrorCollector<T>(private val errorHolder: Ref.ObjectRef<Throwable?>, private val delegate: FlowCollector<Any?>) :
    FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // An empty list becomes an error only when a failure has been recorded. A non-empty list
        // is always wrapped as Success, even if an error is held.
        val errorResult = if (value.isEmpty() && errorHolder.element != null) {
            // The recorded Throwable must also be an ErrorType, or this cast throws.
            failureOf(errorHolder.element as ErrorType)
        } else {
            Success(value)
        }
        delegate.emit(errorResult)
    }
}

/** Records a failure of the downstream collector in [errorHolder] before rethrowing it. */
class ErrorRecordingCollector<T>(private val delegate: FlowCollector<T>, private val errorHolder: Ref.ObjectRef<Throwable?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            delegate.emit(value)
        } catch (e: Throwable) {
            // The failure is recorded before it is rethrown, so a collector sharing errorHolder
            // can see it after it propagates.
            errorHolder.element = e
            throw e
        }
    }
}
