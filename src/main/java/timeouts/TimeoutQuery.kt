package timeouts

import app.achievements2.PreferenceStore
import config.remote.RemoteConfigAccessor
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout

/**
 * Reads the network timeout, in seconds, for the component to run blocking when it builds the
 * HTTP client: the value set on this device first, then the remote flag, else
 * ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT. The key is the setting's name in upper case,
 * which is how the remote flags are matched too.
 */
class TimeoutQuery(
    private val local: PreferenceStore,
    private val remote: RemoteConfigAccessor
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val key = ConnectionTimeout::class.java.simpleName.uppercase(Locale.ROOT)
        return local.read(key, java.lang.Long.TYPE)
            ?: remote.remoteConfigStorage.flagEntries.firstOrNull { it.key.name.uppercase(Locale.ROOT) == key }?.value
            ?: ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT
    }
}
