/*
 * Builds the General section of the debug screen as a fixed list of six rows and emits it once to
 * the given collector. The list holds a header, four selectable rows and one feature-flag toggle.
 * The caller supplies the toggle's current state in the first slot of flags. The device id row
 * writes into the cache on DeviceInformation the first time it reads the id.
 */
package app.debug

import android.provider.Settings
import app.debugitems.DebugItem
import app.debugitems.DeeplinkItemType
import app.debugitems.DeviceIdType
import app.debugitems.FeatureFlagItem
import app.debugitems.FeatureFlagType
import app.debugitems.HeaderSettingsItem
import app.debugitems.ResetStateType
import app.debugitems.SelectableDebugItem
import app.debugitems.SurveyItemType
import app.featureflags.featureFlagKey
import app.flags.PerformanceRestrictions
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.presentation.R
import ui.text.LiteralText

/**
 * Preconditions: flags must hold at least one element, and that first element must be non-null. An
 * empty array makes first() throw NoSuchElementException, and a null first element makes the cast
 * to Boolean throw.
 */
internal suspend fun DebugSettingsDependencies.generalSettings(
    collector: FlowCollector<List<DebugItem>>,
    flags: Array<Boolean?>
) {
    // List order is display order, and nothing is filtered here, so every row appears whatever
    // isAdvancedMode is; this differs from the Backend and Logging sections.
    val items = listOf(
        // + General is here
        HeaderSettingsItem(
            heading = LiteralText("General"),
            drawableId = R.drawable.ic_settings
        ),
        // + Device Id, read once from the system settings and cached afterwards
        SelectableDebugItem(
            title = LiteralText("Device Id"),
            drawableId = R.drawable.ic_info,
            header = DeviceIdType,
            value = LiteralText(
                deviceInformation.cachedDeviceId
                    ?: Settings.Secure.getString(deviceInformation.context.contentResolver, "android_id")
                        .also { deviceInformation.cachedDeviceId = it }
            )
        ),
        // + Open content survey
        SelectableDebugItem(
            title = LiteralText("Open content survey"),
            drawableId = R.drawable.ic_edit,
            header = SurveyItemType,
            value = null
        ),
        // + Open custom deeplink
        SelectableDebugItem(
            title = LiteralText("Open deeplink"),
            drawableId = R.drawable.ic_touch,
            header = DeeplinkItemType,
            value = null
        ),
        // + Theme palette
        SelectableDebugItem(
            title = LiteralText("Theme palette"),
            drawableId = R.drawable.ic_palette,
            header = ResetStateType,
            value = null
        ),
        // + Performance restrictions
        FeatureFlagItem(
            title = LiteralText("Performance restrictions"),
            drawableId = R.drawable.ic_light_mode,
            header = FeatureFlagType(featureFlagKey(PerformanceRestrictions::class), true),
            isFlagEnabled = flags.first() as Boolean
        )
    )

    // Emits exactly one list per call and suspends until the collector has handled it.
    collector.emit(items)
}
