package app.coroutines4

import app.debug.DebugSettingsDependencies
import app.debug.environmentSettings
import app.debug.generalSettings
import app.debug.loggingSettings
import app.debugitems.DebugItem
import app.featureflags.featureFlagKey
import app.flags.PerformanceRestrictions
import app.suspend.dispatch.SuspendCallCoroutine
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.EnableRealTimeUpdatesFromFirebase
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader

/**
 * Used by its callers: a view model's coroutine
 * chosen by [kind]. Kind 26 is the login view model's sendEvent: the event [argument] runs in the
 * coroutine that sendEvent launches. Kind 10 is the flow of the other developer menu's rows
 * (profile.debug.ui.DebugStateCollector, over its view model's [target] settings inputs): the
 * menu's backend, general and logging sections, their values read from the environment store and the
 * app settings (local, then remote, then the rows' defaults), emitted as one list. The other kinds'
 * callers wait in src/pending.
 */
class DuckSuspendLambda(val target: Any?, val argument: Any?, val unused: Any?, val kind: Int) :
    suspend (Any?) -> Unit {

    /** The compiled lambda's form (no argument), made by DebugStateCollector. */
    constructor(target: Any?, unused: Any?, kind: Int) : this(target, null, unused, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            10 -> with(target as DebugSettingsDependencies) {
                val settings = preferences!!
                suspend fun flag(key: String, default: Boolean) = settings.getSettingValue(key, java.lang.Boolean.TYPE, default)
                val rows = mutableListOf<DebugItem>()
                val sections = FlowCollector<List<DebugItem>> { rows += it }
                environmentSettings(sections, arrayOf<Any?>(
                    environmentStorage.getEnvironment(),
                    SuspendCallCoroutine(0, environmentStorage),
                    flag(featureFlagKey(UseCacheControlHeader::class), false),
                    settings.getSettingValue(featureFlagKey(ConnectionTimeout::class), java.lang.Long.TYPE, ConnectionTimeout.DEFAULT_CONNECTION_TIMEOUT),
                    flag(featureFlagKey(EnableRealTimeUpdatesFromFirebase::class), false),
                ))
                generalSettings(sections, arrayOf(flag(featureFlagKey(PerformanceRestrictions::class), true) as Boolean?))
                loggingSettings(sections, arrayOf(
                    SuspendCallCoroutine(2, environmentStorage),
                    SuspendCallCoroutine(3, environmentStorage),
                    SuspendCallCoroutine(1, environmentStorage),
                ))
                (scope as FlowCollector<List<DebugItem>>).emit(rows)
            }
            26 -> (argument as () -> Unit)()
            else -> throw AssertionError(kind)
        }
    }
}
