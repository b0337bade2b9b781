package timeouts

import app.quarozo.QuaroZoHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout

/**
 * Reads the network timeout, in seconds, for the component to run blocking when it builds the
 * HTTP client: the locally set value first, then the remote flag, else
 * ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT.
 */
class TimeoutQuery(private val settings: QuaroZoHelper) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = settings.getSettingValue(
        ConnectionTimeout::class.java.simpleName.uppercase(Locale.ROOT),
        java.lang.Long.TYPE,
        ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT
    )
}
