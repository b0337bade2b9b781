package remoteconfig

import configkeys.ConfigKeys
import app.quarozo.QuaroZoHelper
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader

class RemoteFlagLoader(
    val remoteConfig: QuaroZoHelper,
) {
    /**
     * The value 45 is passed as the store default and also used when the read returns null.
     */
    suspend fun loadConnectionTimeout(): Long = remoteConfig.read<Long>(ConfigKeys.keyOf(ConnectionTimeout::class), Long::class.java, 45L) ?: 45L

    // A missing value reads as false even though the store is asked with true as its default.
    suspend fun loadUseCacheControlHeader(): Boolean = remoteConfig.read<Boolean>(ConfigKeys.keyOf(UseCacheControlHeader::class), Boolean::class.java, true) ?: false
}
