/*
 * Shows a download progress indicator sized like a remove-download button. The button content is
 * composed with zero alpha and hidden from accessibility, so its intrinsic size can set the box
 * that the progress view fills, and the measure policy never places it. A click anywhere calls
 * action. The merged semantics carry the percentage. progressWidth supplies the stroke width and
 * the track, progress and icon colors.
 */
package app.ui.components

import accessibility.hiddenFromAccessibility
import accessibility.loadingSemantics
import accessibility.mergedSemantics
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import buttons.ButtonContent
import modifiers.noRippleClickable
import nl.garnolin.donaldduck.style.R
import progress.DownloadProgress
import app.database3.ScreenSpacing
import ui.buttonIcon

@Composable
fun RemoveDownloadButton(
    on: Boolean,
    percentage: Int,
    progressWidth: ScreenSpacing,
    modifier: Modifier,
    action: () -> Unit
) {
    // remember on the singleton object just returns the same policy. Because the button is
    // invisible, its label only affects size, and the text appended when on is false widens the
    // progress box.
    Layout(
        modifier = modifier
            .mergedSemantics()
            .loadingSemantics(percentage)
            .noRippleClickable(onClick = { action() }),
        measurePolicy = remember { ButtonWithProgressInsideBoxMeasurePolicy },
        content = {
            ButtonContent(
                progressWidth,
                Modifier
                    .layoutId(BUTTON_VIEW_LAYOUT_ID)
                    .alpha(0f)
                    .hiddenFromAccessibility(),
                text = if (on) stringResource(id = R.string.download_button_remove_download_text) else stringResource(id = R.string.download_button_remove_download_text) + " Q",
                iconAtStart = true,
                icon = buttonIcon(R.drawable.ic_close_filled, progressWidth.colors.iconColor),
            )
            DownloadProgress(
                modifier = Modifier
                    .fillMaxSize()
                    .layoutId(PROGRESS_VIEW_LAYOUT_ID),
                progress = percentage,
                isIndeterminate = false,
                strokeWidth = progressWidth.spacing,
                trackColor = progressWidth.colors.trackColor,
                color = progressWidth.colors.linkColor,
                label = null,
            )
        }
    )
}
