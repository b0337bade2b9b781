package profile.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import common.ContentList
import description.ProfileDescription
import designsystem.AppScaffold
import designsystem.isTablet
import imaging.clipImage
import modifiers.responsiveWidth
import modifiers.withTestTag
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewItem
import app.privovan.result.Success
import resource.UiResource

@Composable
fun ProfileTitleSection(
    title: String,
    imagePainter: Painter,
    contentDescription: ProfileDescription,
    count: Int,
    textButtonEnabled: Boolean,
    showAll: Boolean,
    modifier: Modifier,
    onShowAllClick: (ProfileOverviewItem) -> Unit,
) {
    // The same modifier value is shared by the column, the row and the list.
    val fill = androidx.compose.foundation.layout.d_2.c
    // Horizontal padding is 32dp on tablets and 16dp otherwise.
    Column(
        modifier = modifier.then(fill).padding(horizontal = if (isTablet()) 32.dp else 16.dp),
        verticalArrangement = g0.i_2.c,
        horizontalAlignment = v1.c_2.R,
    ) {
        Row(
            modifier = fill,
            horizontalArrangement = g0.i_2.d,
            verticalAlignment = v1.c_2.O,
        ) {
            // The image size limit is 388 on tablets and 295 otherwise.
            val maxImageSize = if (isTablet()) 388f else 295f
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(Modifier, 0f, maxImageSize, 1),
                    1f,
                    true,
                ).clipImage(),
            )
            ContentList(modifier = fill) {
                profileTitleContent(title, count, contentDescription, textButtonEnabled, onShowAllClick, showAll)
            }
        }
    }
}

@Composable
fun ProfileSubtitleSection(
    text: String,
    imagePainter: Painter,
    contentDescription: ProfileDescription,
    count: Int,
    textButtonEnabled: Boolean,
    showAll: Boolean,
    modifier: Modifier,
    onShowAllClick: (ProfileOverviewItem) -> Unit,
) {
    ContentList(modifier = modifier.responsiveWidth().then(androidx.compose.foundation.layout.d_2.c)) {
        profileSubtitleContent(imagePainter, text, count, contentDescription, textButtonEnabled, onShowAllClick, showAll)
    }
}

@Composable
fun ProfileOverviewScaffold(
    uiResourceResult: UiResource<ProfileOverviewData>?,
    onItemClick: (ProfileOverviewItem) -> Unit,
    onEditClick: () -> Unit,
    onDebugClick: () -> Unit,
    onRetry: () -> Unit,
    onStart: () -> Unit,
) {
    // Data is read only from a Success result. Loading, error and null all yield null data, which
    // leaves debug disabled. The top bar and the content still receive the raw result.
    val data = (uiResourceResult as? Success<*>)?.data as ProfileOverviewData?
    val isDebugEnabled = data != null && data.isDebugEnabled
    AppScaffold(
        modifier = Modifier.withTestTag("profile_overview"),
        onStart = onStart,
        topBar = {
            ProfileOverviewTopBar(uiResourceResult, onDebugClick, onEditClick, isDebugEnabled)
        },
        content = {
            ProfileOverviewContent(uiResourceResult, isDebugEnabled, onItemClick, onRetry)
        },
    )
}

@Composable
fun ProfileOverviewScreen(viewModel: ProfileOverviewViewModel) {
    // This is null until the LiveData first emits, and the scaffold takes the null as it is.
    val uiState by viewModel.uiState.observeAsState()
    ProfileOverviewScaffold(
        uiResourceResult = uiState,
        onRetry = viewModel::onRetryClick,
        onItemClick = viewModel::onItemClick,
        onEditClick = viewModel::onEditButtonClick,
        onDebugClick = viewModel::onDebugButtonClick,
        onStart = viewModel::onStart,
    )
}
