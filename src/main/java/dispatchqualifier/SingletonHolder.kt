package dispatchqualifier

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifier of the dispatcher the auth gate asks its provider on (main: it then starts activities). */
object SingletonHolder {
    val dispatcherQualifier: Qualifier = named("amalia.dispatcher.auth")
}
