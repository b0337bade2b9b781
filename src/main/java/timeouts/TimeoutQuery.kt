package timeouts

import app.achievements2.PreferenceStore
import app.quarozo.QuaroZoHelper
import config.remote.RemoteConfigAccessor
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout

/**
 * Reads the network timeout, in seconds, for the component to run blocking when it builds the
 * HTTP client: the value set on this device first, then the remote flag, else
 * ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT. The key is the setting's name in upper case,
 * which is how the remote flags are matched too.
 * Built as the component builds it, TimeoutQuery(0, null, appSettings()): the
 * settings helper (QuaroZoHelper on the device's store and the remote config) reads the value.
 */
class TimeoutQuery(
    private val kind: Int,
    private val completion: Any?,
    private val settings: QuaroZoHelper
) : suspend (CoroutineScope) -> Any? {

    /** The developer menu's form: the same helper on the two stores. */
    constructor(local: PreferenceStore, remote: RemoteConfigAccessor) : this(0, null, QuaroZoHelper(local, remote))

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val key = ConnectionTimeout::class.java.simpleName.uppercase(Locale.ROOT)
        return settings.getSettingValue(key, java.lang.Long.TYPE, ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT)
    }
}
