package config.remote

import app.config.remote.RemoteConfigVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey

class RemoteConfigAccessor(val remoteConfigStorage: RemoteConfigStore) {

    /**
     * The minimum app version the remote config requires, following every change of the flags;
     * "" when no RequiredAppVersion flag (or no text value) is present, meaning no minimum.
     */
    val minVersion: Flow<String>
        get() = remoteConfigStorage.configState.map { flags ->
            flags.find { it.key == RemoteConfigFlagKey.RequiredAppVersion }?.value as String? ?: ""
        }

    fun parseVersion(version: String): RemoteConfigVersion? {
        // Non-numeric parts are dropped and extras ignored, so "1.x.2.3" gives 1.2.3; fewer than
        // three numbers gives null.
        val versions = version.split(".").mapNotNull { it.toIntOrNull() }
        return when {
            versions.size < 3 -> null
            else -> RemoteConfigVersion(major = versions[0], minor = versions[1], patch = versions[2])
        }
    }

    fun findContentSurveyUrl(): String? = remoteConfigStorage.flagEntries
        .find { it.key == RemoteConfigFlagKey.ContentSurveyUrl }?.value as String?
}
