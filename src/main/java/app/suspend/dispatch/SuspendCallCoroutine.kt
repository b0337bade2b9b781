/*
 * Returns one of four debug flags from the environment store, chosen by mode.
 */
package app.suspend.dispatch

import app.environment.BfmEnvironmentStore
import app.environment2.EnvironmentStorage

suspend fun SuspendCallCoroutine(mode: Int, storage: EnvironmentStorage): Boolean {
    // The cast throws if storage is not a BfmEnvironmentStore.
    val variant = storage as BfmEnvironmentStore
    return when (mode) {
        0 -> variant.isCacheEnabled()
        1 -> variant.isLogLevelHeaderEnabled()
        // Any mode other than 0, 1 or 2, including negatives, reads the duplicated-requests flag.
        2 -> variant.isReportDeprecatedApiUsage()
        else -> variant.isReportDuplicatedRequests()
    }
}
