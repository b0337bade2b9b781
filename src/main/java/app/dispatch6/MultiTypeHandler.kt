package app.dispatch6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A pair the component builds for the data layer. As a remote data source, [primary] is the
 * Retrofit API it calls and [secondary] the dispatcher those calls run on (token service, profile
 * API, push API); as the media-token refresher, [primary] is the token store and [secondary] the
 * remote source that refreshes it; around the local data source, [secondary] keeps the last value
 * read from it.
 */
class MultiTypeHandler(val primary: Any, var secondary: Any?) {

    /** A wrapper of [primary] alone, such as the profile local data source the interceptors read. */
    constructor(primary: Any) : this(primary, null)

    /** The dispatcher of a remote data source; the same object as [secondary]. */
    val dispatcher: CoroutineDispatcher get() = secondary as CoroutineDispatcher

    /** The name some callers read the dispatcher by, as a context; the same as [dispatcher]. */
    val context: CoroutineContext get() = dispatcher
}
