package app.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.util3.ErrorContent
import errorstate.ErrorViewMappingExtensions.createCollectionErrorView

/**
 * Used by its one caller (achievements.ui.ResultContent,
 * which shows it over the marker strip while it has one and dismisses it on back): the overlay's
 * result in a dialog, a progress indicator while it loads, the error's view on a failure (its
 * button dismisses). No line tells what a success shows: the dialog alone.
 */
@Composable
fun ResultOverlay(result: Result<*>, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        when (result) {
            is Loading -> CircularProgressIndicator()
            is Failure -> ErrorContent(createCollectionErrorView(result.errorType, LocalContext.current), onDismiss, Modifier)
            else -> Unit
        }
    }
}
