/*
 * Turns each list of remote config flags into one Boolean for the downstream collector: whether
 * the installed version falls below the RequiredAppVersion flag. Both strings go through the
 * accessor's parseVersion, and the parsed versions are compared by major, then minor, then patch.
 */
package config.remote

import app.config.remote.RemoteConfigFlag
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey

internal class RemoteConfigFlowCollector(
    val downstream: FlowCollector<Boolean>,
    val accessor: RemoteConfigAccessor,
    val currentVersion: String,
) : FlowCollector<List<RemoteConfigFlag>> {

    // Emits true when the installed version is older than the required app version
    override suspend fun emit(value: List<RemoteConfigFlag>) {
        val requiredVersionFlag = value.find { it.key == RemoteConfigFlagKey.RequiredAppVersion }
        // A missing flag or a non-String value gives null, which leads to false below.
        val requiredVersionName = requiredVersionFlag?.value as? String
        val installedVersion = accessor.parseVersion(currentVersion)
        val requiredVersion = requiredVersionName?.let { accessor.parseVersion(it) }
        // If either string has fewer than three numeric dot-separated parts, parseVersion returns
        // null and no update is reported.
        val updateRequired = if (installedVersion != null && requiredVersion != null) {
            // Installed 2.3.9 against required 2.4.0: the majors tie and 3 < 4, so true. Installed
            // 2.4.0 against 2.4.0 reaches patch 0 < 0, so false.
            when {
                installedVersion.major < requiredVersion.major -> true
                installedVersion.major > requiredVersion.major -> false
                installedVersion.minor < requiredVersion.minor -> true
                installedVersion.minor > requiredVersion.minor -> false
                else -> installedVersion.patch < requiredVersion.patch
            }
        } else {
            false
        }
        // Emits once for every upstream list.
        downstream.emit(updateRequired)
    }
}
