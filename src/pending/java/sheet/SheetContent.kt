/*
 * Fills the available space with an optional tappable scrim and the sheet, which is shifted down
 * by the drag state's offset. The scrim exists only while dismissOnBackgroundClick is set and the
 * sheet's current value isn't Hidden. A tap on it animates the sheet to Hidden and then calls
 * onDismiss. The sheet gets nested scroll events through the given connection and is dragged
 * vertically by the same state. It recomputes its anchors from its measured size, the container's
 * max height and the navigation bar inset.
 */
package sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.IntOffset
import generated.resources.Res
import generated.resources.sheet_scrim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import ui.onTap

/** Lays out the scrim behind the sheet and the draggable sheet content. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SheetContent(
    properties: BottomSheetProperties,
    state: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    nestedScrollConnection: SheetNestedScrollConnection,
    testTag: String,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        if (properties.dismissOnBackgroundClick && state.isVisible) {
            val scrimLabel = stringResource(Res.string.sheet_scrim)
            Box(
                Modifier.fillMaxSize()
                    .background(properties.scrimColor, RectangleShape)
                    .onTap {
                        // This is launched in the caller's scope because hide suspends, and
                        // onDismiss runs only after hide returns.
                        coroutineScope.launch {
                            state.hide()
                            onDismiss()
                        }
                    }
                    .semantics(mergeDescendants = false) { contentDescription = scrimLabel }
            )
        }
        val bottomInset = WindowInsets.navigationBars.getBottom(LocalDensity.current).toFloat()
        val maxHeight = constraints.maxHeight.toFloat()
        // The offset is read inside the offset lambda, so a drag moves the sheet during layout
        // without recomposing it.
        val sheetModifier = Modifier.fillMaxWidth(1.0F)
            .offset { IntOffset(0, state.anchoredDraggableState.offset.toInt()) }
            .nestedScroll(nestedScrollConnection, null)
            .anchoredDraggable(
                state = state.anchoredDraggableState,
                orientation = Orientation.Vertical,
            )
            .onSizeChanged(
                remember(state, maxHeight, bottomInset) {
                    // The updater is remembered per state, height and inset, so the same instance
                    // is reused until one of them changes; maxHeight becomes its peekOffset and
                    // bottomInset its extraOffset.
                    SheetAnchorUpdater(state, maxHeight, bottomInset)
                }
            )
            .semantics(mergeDescendants = false) { this.testTag = testTag }
        Box(sheetModifier) {
            content()
        }
    }
}
