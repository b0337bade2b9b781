package app.debugitems

import ui.text.DebugValue

/**
 * Used by its callers (app.debug.SettingsSectionsBuilder's
 * environmentSettings and loggingSettings, GeneralSettingsBuilder's generalSettings): a row of the
 * developer menu. [header] tells what the
 * row does when chosen (a section heading does nothing).
 */
sealed class DebugItem {
    abstract val header: DebugItemType?
}

/** A section heading with its icon. */
data class HeaderSettingsItem(val heading: DebugValue, val drawableId: Int) : DebugItem() {
    override val header: DebugItemType? get() = null
}

/** A row that is chosen, with its current [value] (null: none shown). */
data class SelectableDebugItem(
    val title: DebugValue,
    val drawableId: Int,
    override val header: DebugItemType,
    val value: DebugValue?,
) : DebugItem()

/** A switch row: whether its flag is on. */
data class FeatureFlagItem(
    val title: DebugValue,
    val drawableId: Int,
    override val header: DebugItemType,
    val isFlagEnabled: Boolean,
) : DebugItem()

/** What a row of the developer menu does. */
sealed class DebugItemType

/** Picks the backend environment. */
object EnvironmentItemType : DebugItemType()

/** Sets the network timeout, now [timeout] seconds. */
data class TimeoutItemType(val timeout: Long) : DebugItemType()

/** The caches switch of the environment store. */
object NoopItemType : DebugItemType()

/** The deprecated API report switch. */
object RestartAppType : DebugItemType()

/** The duplicated requests report switch. */
object ForceRestartType : DebugItemType()

/** The log level header row: it opens the header configuration. */
object ExecuteEvent : DebugItemType()

/** A feature flag kept under [key], [defaultValue] when none is stored. */
data class FeatureFlagType(val key: String, val defaultValue: Boolean) : DebugItemType()

/** Shows the device's id. */
object DeviceIdType : DebugItemType()

/** Opens the content survey. */
object SurveyItemType : DebugItemType()

/** Opens a deeplink typed in. */
object DeeplinkItemType : DebugItemType()

/** Shows the theme palette. */
object ResetStateType : DebugItemType()

/** Clears (or migrates) the cache of [cacheType]. */
data class ClearCacheItemType(val cacheType: CacheType) : DebugItemType()

/**
 * The caches a clear row names, in the order of their handler (app.debug.DebugViewModel's
 * clearCache goes by ordinal): the tags, discovery, the profile's achievements migration and, with an
 * interval, everyone's.
 */
enum class CacheType { TAGS, DISCOVER, ACHIEVEMENTS_PROFILE, ACHIEVEMENTS_ALL }
