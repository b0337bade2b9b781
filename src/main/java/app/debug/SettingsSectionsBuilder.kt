/*
 * Builds the Backend and Logging sections of the debug screen from positional flag arrays and
 * emits each section as one list. Each function unpacks its array by index and maps the values
 * onto header, selectable and toggle rows. It then drops the rows meant only for advanced mode
 * before emitting. Callers must pass the values in the exact order each function reads them.
 */
package app.debug

import app.debugitems.CacheType
import app.debugitems.ClearCacheItemType
import app.debugitems.DebugItem
import app.debugitems.EnvironmentItemType
import app.debugitems.ExecuteEvent
import app.debugitems.FeatureFlagItem
import app.debugitems.FeatureFlagType
import app.debugitems.ForceRestartType
import app.debugitems.HeaderSettingsItem
import app.debugitems.NoopItemType
import app.debugitems.RestartAppType
import app.debugitems.SelectableDebugItem
import app.debugitems.TimeoutItemType
import app.environment2.Environment
import app.featureflags.featureFlagKey
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.EnableRealTimeUpdatesFromFirebase
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader
import nl.garnolin.donaldduck.presentation.R
import ui.text.LiteralText
import ui.text.PluralResource
import ui.text.StringResource

/**
 * Emits debug settings: backend
 */
internal suspend fun DebugSettingsDependencies.environmentSettings(
    collector: FlowCollector<List<DebugItem>>,
    flags: Array<Any?>
) {
    // flags is read by position: 0 environment, 1 cache, 2 cache-control, 3 timeout, 4 real-time
    // updates. A missing index or a value of the wrong type throws; no fallback is used.
    val selectedEnvironment = flags[0] as Environment
    val useCache = flags[1] as Boolean
    val useCacheControl = flags[2] as Boolean
    // The timeout stays a Long because the row's header carries it. The plural text uses toInt,
    // which keeps only the low 32 bits of values outside Int range. For example, a stored 30 gives
    // quantity 30 and argument 30, so the plural form matches the number shown.
    val selectedTimeout = flags[3] as Long
    val enableRealTimeUpdates = flags[4] as Boolean

    val items = listOf(
        // + Backend
        HeaderSettingsItem(
            heading = LiteralText("Backend"),
            drawableId = R.drawable.ic_public
        ),
        // + Select mobile environment (dev, staging, production)
        SelectableDebugItem(
            title = StringResource(R.string.environment_popup_title),
            drawableId = R.drawable.ic_public,
            header = EnvironmentItemType,
            value = LiteralText(selectedEnvironment.name.lowercase())
        ),
        // + Select network timeout
        SelectableDebugItem(
            title = StringResource(R.string.timeout_popup_title),
            drawableId = R.drawable.ic_time,
            header = TimeoutItemType(selectedTimeout),
            value = PluralResource(
                resId = R.plurals.timeout_description_value,
                quantity = selectedTimeout.toInt(),
                args = listOf(selectedTimeout.toInt())
            )
        ),
        // + Turn off in-app server cache
        FeatureFlagItem(
            title = LiteralText("Use Akamai and BFM caches"),
            drawableId = R.drawable.ic_cache,
            header = NoopItemType,
            isFlagEnabled = useCache
        ),
        // + Turn off Cache-Control
        FeatureFlagItem(
            title = LiteralText("Use Cache Control header"),
            drawableId = R.drawable.ic_cache,
            header = FeatureFlagType(featureFlagKey(UseCacheControlHeader::class), false),
            isFlagEnabled = useCacheControl
        ),
        // + Turn off Firebase real-time flags
        FeatureFlagItem(
            title = LiteralText("Update Firebase flags in real-time"),
            drawableId = R.drawable.ic_firebase,
            header = FeatureFlagType(featureFlagKey(EnableRealTimeUpdatesFromFirebase::class), false),
            isFlagEnabled = enableRealTimeUpdates
        )
    )

    // Only the environment picker is gated. With isAdvancedMode false, the emitted list holds five
    // of the six rows: the header, timeout and three toggles.
    collector.emit(
        items.filter { debugItem ->
            debugItem.header !is EnvironmentItemType || isAdvancedMode
        }
    )
}

/**
 * Emits debug settings: Logging
 */
internal suspend fun DebugSettingsDependencies.loggingSettings(
    collector: FlowCollector<List<DebugItem>>,
    flags: Array<Boolean>
) {
    // Destructuring takes elements 0, 1 and 2 in this order. An array shorter than three throws
    // ArrayIndexOutOfBoundsException, and any extra elements are ignored.
    val (reportUsageOfDeprecatedApis, reportRedoingSameRequests, logHttpService) = flags
    val items = listOf(
        HeaderSettingsItem(
            heading = LiteralText("Logging"),
            drawableId = R.drawable.ic_settings
        ),
        FeatureFlagItem(
            title = LiteralText("Report usage of deprecated APIs"),
            drawableId = R.drawable.ic_warning,
            header = RestartAppType,
            isFlagEnabled = reportUsageOfDeprecatedApis
        ),
        FeatureFlagItem(
            title = LiteralText("Report redoing the same requests in a short period of time"),
            drawableId = R.drawable.ic_time,
            header = ForceRestartType,
            isFlagEnabled = reportRedoingSameRequests
        ),
        FeatureFlagItem(
            title = StringResource(R.string.log_level_popup_title),
            drawableId = R.drawable.ic_headers,
            header = ExecuteEvent,
            isFlagEnabled = logHttpService
        ),
        SelectableDebugItem(
            title = LiteralText("Clear Discovery cache"),
            drawableId = R.drawable.ic_home,
            header = ClearCacheItemType(CacheType.DISCOVER),
            value = null
        ),
        SelectableDebugItem(
            title = LiteralText("Clear Tags cache"),
            drawableId = R.drawable.ic_tag,
            header = ClearCacheItemType(CacheType.TAGS),
            value = null
        ),
        SelectableDebugItem(
            title = LiteralText("Trigger achievements migration for everyone"),
            drawableId = R.drawable.ic_achievements,
            header = ClearCacheItemType(CacheType.ACHIEVEMENTS_ALL),
            value = null
        ),
        SelectableDebugItem(
            title = LiteralText("Trigger achievements migration for profile"),
            drawableId = R.drawable.ic_achievements,
            header = ClearCacheItemType(CacheType.ACHIEVEMENTS_PROFILE),
            value = null
        )
    )

    // All four ClearCacheItemType rows, including both achievements migration triggers, are hidden
    // outside advanced mode. That leaves the header and three toggles; advanced mode emits all
    // eight rows.
    collector.emit(
        items.filter { debugItem ->
            debugItem.header !is ClearCacheItemType || isAdvancedMode
        }
    )
}
