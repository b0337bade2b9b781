/*
 * Shows a full-width row that hosts an item list whose entries are built from a toolbar action. It
 * also walks a serial descriptor to find the class behind a contextual serializer.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import descriptors.ContextualDescriptor
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import modifiers.listItemPadding
import nullability.NullableDescriptor
import registry.SerializerRegistry
import toolbar.ToolbarAction
import app.ui.ItemList

@Composable
fun ClickableItemList(
    value: ToolbarAction,
    onItemClick: (ToolbarAction) -> Unit,
    modifier: Modifier,
    isSettingsMenuOpen: Boolean = true,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        ItemList(
            modifier = Modifier.listItemPadding(),
        ) {
            // isSettingsMenuOpen defaults to true and is passed on unchanged, together with the
            // Context read above.
            toolbarActionItems(value, context, onItemClick, isSettingsMenuOpen)
        }
    }
}

fun SerialDescriptor.findSerialInfo(): KClass<*>? {
    if (this is ContextualDescriptor) {
        return kClass
    }
    // Nullable wrappers are unwrapped recursively, so a nullable contextual type still yields its
    // class. Any other kind of descriptor gives null.
    if (this is NullableDescriptor) {
        return original.findSerialInfo()
    }
    return null
}

fun SerializerRegistry.resolveContextual(descriptor: SerialDescriptor) {
    descriptor.findSerialInfo()
}
