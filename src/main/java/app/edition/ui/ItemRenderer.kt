/*
 * Draws one list row as Compose UI: invoke takes an index into items, casts that element to the
 * class the type code expects and emits the matching composable. For code 5 the element must be a
 * DebugItem: a feature flag becomes a settings row showing whether it is enabled, a selectable
 * item becomes a row with a subtitle and chevron, and anything else is drawn as header text. Taps
 * hand the item itself back through onItemClick. The scope argument is never read.
 */
package app.edition.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.debugitems.DebugItem
import app.debugitems.FeatureFlagItem
import app.debugitems.HeaderSettingsItem
import app.debugitems.SelectableDebugItem
import app.device.isTablet
import divider.ListDivider
import app.text.StyledText
import modifiers.fullWidth
import settings.SettingsRow
import typography.messageTextStyle

/** Renders the item at an index of [items] in the item style chosen by [type]. */
class ItemRenderer(
    val items: List<*>,
    val onItemClick: (Any) -> Unit,
    val type: Int
) {

    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Only kind 5 is in the build; any other code throws.
        when (type) {
            5 -> {
                // An element of another class throws ClassCastException here, and an index outside
                // items throws from the list.
                val item = items[index] as DebugItem
                // Taken once, so the divider check at the end follows the same header test as the
                // fallback branch.
                val isHeader = item is HeaderSettingsItem
                // Used to resolve the item's text resources into strings.
                val context = LocalContext.current
                Column {
                    if (item is FeatureFlagItem) {
                        SettingsRow(
                            title = item.title.resolve(context),
                            onClick = { onItemClick(item) },
                            value = item.isFlagEnabled,
                            icon = painterResource(item.drawableId)
                        )
                    } else if (item is SelectableDebugItem) {
                        val title = item.title.resolve(context)
                        // A null value gives a null subtitle.
                        val subtitle = item.value?.resolve(context)
                        val icon = painterResource(item.drawableId)
                        SettingsRow(
                            title = title,
                            onClick = { onItemClick(item) },
                            subtitle = subtitle,
                            showChevron = true,
                            showDivider = false,
                            icon = icon
                        )
                    } else {
                        // Headers get 32 dp padding on tablets and 16 dp otherwise.
                        val modifier = Modifier.padding(if (isTablet()) 32.dp else 16.dp).fullWidth()
                        // The cast assumes that any DebugItem that is neither a feature flag nor
                        // selectable is a HeaderSettingsItem; any other subclass throws here.
                        StyledText(
                            messageTextStyle().copy(textAlign = TextAlign.Start),
                            modifier,
                            (item as HeaderSettingsItem).heading.get(context)
                        )
                    }
                    // Headers are not followed by a divider
                    if (!isHeader) {
                        // The selectable row passes showDivider = false, so this divider is the
                        // only one drawn below it.
                        ListDivider()
                    }
                }
            }
            // Kinds 0-4, 6, 7 and the comic branch (any other code) wait in ItemRendererWaiting.kt.
            else -> throw IllegalStateException("ItemRenderer kind $type waits (ItemRendererWaiting.kt)")
        }
    }
}
