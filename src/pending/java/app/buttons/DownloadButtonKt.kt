/*
 * Renders the download control for one download status. While downloading, it hands off to
 * RemoveDownloadButton with the current progress. Every other status goes through ButtonContent,
 * with a label and icons chosen from the status. The style comes from the downloaded flag combined
 * with isMiniVersion.
 */
package app.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.RemoveDownloadButton
import ui.follow.ActiveFollowButtonStyle
import app.buttons.styles.ActiveMiniFollowButtonStyle
import ui.follow.FollowButtonStyle
import ui.follow.MiniFollowButtonStyle
import app.buttons.DownloadStatus
import app.ui.compose.buttonIcon
import app.ui.semantics.loadingSemantics
import app.ui.semantics.selectedSemantics
import nl.garnolin.donaldduck.style.R

@Composable
fun DownloadButton(
    downloadState: DownloadStatus,
    onClick: () -> Unit,
    modifier: Modifier,
    isMiniVersion: Boolean = false,
) {
    val downloaded = (downloadState is DownloadedState)
    // Four styles come out of two flags: downloaded and mini gives ActiveMiniFollowButtonStyle,
    // while not downloaded at full size gives FollowButtonStyle.
    val style =
        when {
            downloaded && isMiniVersion -> ActiveMiniFollowButtonStyle
            downloaded -> ActiveFollowButtonStyle
            isMiniVersion -> MiniFollowButtonStyle
            else -> FollowButtonStyle
        }

    if (downloadState is DownloadingState) {
        RemoveDownloadButton(
            isMiniVersion,
            downloadState.progress,
            style,
            modifier,
            onClick,
        )
    } else {
        // SelectedState is treated as pending: it gets loading semantics, and ButtonContent
        // ignores its clicks.
        val selected = (downloadState is SelectedState)
        val buttonModifier =
            modifier.then(
                if (selected) {
                    Modifier.loadingSemantics()
                } else {
                    Modifier.selectedSemantics(downloaded)
                },
            )
        // The download icon leads for a not-downloaded or selected status; the remove icon trails
        // only when downloaded.
        val downloadIcon =
            buttonIcon(R.drawable.ic_cloud_download, style.colors.content)
                .takeIf { downloadState is NotDownloadedState || selected }
        val removeIcon =
            buttonIcon(R.drawable.ic_close_filled, style.colors.content)
                .takeIf { downloaded }
        // The label offers removal once downloaded, and download in every other case.
        val text =
            if (downloaded) {
                stringResource(R.string.download_button_remove_download_text)
            } else {
                stringResource(R.string.download_button_download_text)
            }
        ButtonContent(
            style,
            buttonModifier,
            text = text,
            onClick = onClick,
            selected = selected,
            iconStart = downloadIcon,
            iconEnd = removeIcon,
        )
    }
}
