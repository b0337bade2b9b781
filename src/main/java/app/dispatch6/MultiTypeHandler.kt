package app.dispatch6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A remote data source: the Retrofit API it calls ([primary]) and the dispatcher those calls run
 * on. The component builds one per API (token service, profile API, push API).
 */
class MultiTypeHandler(val primary: Any, val dispatcher: CoroutineDispatcher) {

    /** The name some callers read the dispatcher by; the same as [dispatcher]. */
    val secondary: CoroutineDispatcher get() = dispatcher

    /** The name some callers read the dispatcher by, as a context; the same as [dispatcher]. */
    val context: CoroutineContext get() = dispatcher
}
