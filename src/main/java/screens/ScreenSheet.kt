package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

/** The state a [ScreenSheet] reports to its onStateChange. */
enum class ScreenSheetState { Shown, Hidden }

/**
 * A screen shown as a sheet, its [sheetTopBar] above its [content] (used by
 * app.upsell.UpsellSheet). [onShow] runs when the sheet first shows; [onStateChange] hears it shown
 * and, when it leaves the screen, hidden.
 */
@Composable
fun ScreenSheet(
    modifier: Modifier = Modifier,
    onShow: () -> Unit,
    sheetTopBar: @Composable () -> Unit,
    onStateChange: (ScreenSheetState) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    LaunchedEffect(Unit) {
        onShow()
        onStateChange(ScreenSheetState.Shown)
        try {
            kotlinx.coroutines.awaitCancellation()
        } finally {
            onStateChange(ScreenSheetState.Hidden)
        }
    }
    Surface(modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            sheetTopBar()
            content()
        }
    }
}
