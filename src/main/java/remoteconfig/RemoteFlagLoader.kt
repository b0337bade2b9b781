package remoteconfig

import app.featureflags.featureFlagKey
import app.quarozo.QuaroZoHelper
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader

class RemoteFlagLoader(
    val remoteConfig: QuaroZoHelper,
) {
    /**
     * The value 45 is passed as the store default and also used when the read returns null.
     */
    suspend fun loadConnectionTimeout(): Long = remoteConfig.getSettingValue(featureFlagKey(ConnectionTimeout::class), Long::class.java, 45L) as Long? ?: 45L

    // A missing value reads as false even though the store is asked with true as its default.
    suspend fun loadUseCacheControlHeader(): Boolean = remoteConfig.getSettingValue(featureFlagKey(UseCacheControlHeader::class), Boolean::class.java, true) as Boolean? ?: false
}
