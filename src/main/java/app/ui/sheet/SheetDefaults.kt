/*
 * Wraps ModalBottomSheet with the app's look: 16dp rounded top corners only, the theme background
 * color and no drag handle.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.design.appColors as themeColors

/**
 * The default state lets the sheet rest half expanded, since skipPartiallyExpanded is false;
 * callers pass their own state to drive showing and hiding, and dismiss runs when the user asks to
 * close the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    content: @Composable ColumnScope.() -> Unit
) {
    val cornerRadius = 16.dp
    ModalBottomSheet(
        onDismissRequest = dismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
        containerColor = themeColors().background,
        dragHandle = {},
        content = content
    )
}
