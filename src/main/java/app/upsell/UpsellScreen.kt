/*
 * Builds the upsell bottom sheet, with UpsellHeader in its top bar and UpsellContent in its body,
 * and calls onStart when the sheet is shown. UpsellScreen passes in the view model's onStart and
 * dispatches whatever UpsellContent hands to onShowPro straight to the store.
 */
package app.upsell

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.Modifier
import screens.ScreenSheet
import tags.StringResources

@Composable
fun UpsellSheet(
    onStart: () -> Unit,
    onShowPro: (Any) -> Unit
) = ScreenSheet(
    modifier = StringResources.tagged(Modifier, "upsell"),
    onShow = onStart,
    sheetTopBar = @Composable {
        UpsellHeader()
    },
    onStateChange = {}
) {
    UpsellContent(onShowPro = onShowPro)
}

// Resolves the view model and binds its callbacks to the sheet
@Composable
fun UpsellScreen(viewModel: TrackerViewModel = hiltViewModel()) {
    UpsellSheet(
        onStart = viewModel::onStart,
        onShowPro = { viewModel.store.dispatch(it) }
    )
}
