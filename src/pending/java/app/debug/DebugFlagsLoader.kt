/*
 * Decides whether stored debug flags exist. Along the way it removes the stored reader click areas
 * and calls collectPreference on the debug feature storage for every known flag key with its value
 * type.
 */
package app.debug

import app.environment.BfmEnvironmentStore
import app.featureflags.featureFlagKey
import app.featureflags.featureFlags
import app.flags.DebugToggle
import app.flags.PerformanceRestrictions
import app.interactive.ReaderClickAreasStore
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader

/**
 * Loads the stored debug flags from the debug feature storage.
 *
 * @return True if the environment store reports enabled flags or a connection timeout is stored, false otherwise.
 */
internal suspend fun DebugViewModel.loadDebugFlags(): Boolean {
    val booleanClass = Boolean::class.java
    val longClass = Long::class.java

    // The casts here and below throw ClassCastException unless the storages are exactly these
    // concrete store types.
    val hasEnvironmentFlags = (environmentStorage as BfmEnvironmentStore).isAnyFlagEnabled()

    // The stored timeout is read only when no environment flag is enabled; otherwise the result is
    // true without reading it.
    val shouldLoadDebugFeatureFlags = if (hasEnvironmentFlags) {
        true
    } else {
        val storedConnectionTimeout = debugFeatureStorage.readPreference(
            featureFlagKey(ConnectionTimeout::class),
            longClass
        )
        storedConnectionTimeout != null
    }

    (readerStorage as ReaderClickAreasStore).storage.remove(ReaderClickAreasStore.KEY)

    // Every registered feature flag key is paired with Boolean. Three homepage type ids are then
    // appended as String, plus four named keys with their own types.
    val debugFlags = featureFlags.keys
        .map { it to booleanClass }
        .plus(
            listOf(
                Type.Discovery.id to String::class.java,
                Type.Library.id to String::class.java,
                Type.Games.id to String::class.java,
                featureFlagKey(ConnectionTimeout::class) to longClass,
                featureFlagKey(UseCacheControlHeader::class) to booleanClass,
                featureFlagKey(DebugToggle::class) to booleanClass,
                featureFlagKey(PerformanceRestrictions::class) to booleanClass,
            )
        )
    // Processes the pairs in list order, with one collectPreference call each.
    for ((key, type) in debugFlags) {
        debugFeatureStorage.collectPreference(key, type)
    }

    return shouldLoadDebugFeatureFlags
}
