/*
 * Builds the bodies of two scaffolds, each returned as a composable lambda that takes the
 * scaffold's padding. The first lambda turns a loading, failed or successful item result into a
 * spinner, an error view with retry, or a strip of markers. Each marker's badge follows the badge
 * mode and the found flags. It also shows an overlay, and back dismisses that overlay while it is
 * present. The second lambda updates the bar appearance, may show a date dialog and resolves the
 * profile texts. It then hands them to a compact form or a wider container, depending on the
 * window.
 */
package achievements.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.activity.compose.BackHandler
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.badges.Completed
import app.badges.Latest
import app.badges.Progress
import app.badges.Sequential
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.compose.BadgeMode
import app.compose.MarkerBadge
import app.compose.ResultOverlay
import app.compose.StripViewItem
import app.compose.PromptDialog
import achievementassets.AchievementIcons.placeholders as markerIconResources
import app.image.ImageSource
import app.items.TargetItem
import app.markers.Marker
import app.markers.MarkerImage
import app.markers.NoBadge
import app.markers.NumberBadge
import app.compose.screens.ProfileEditContainer
import app.compose.screens.ProfileEditForm
import app.compose.screens.ProfileEditState
import app.systembars.BarAppearance
import app.systembars.barController
import designsystem.windowInfo
import theme.AppTheme
import app.util3.ErrorContent
import errorstate.ErrorViewMappingExtensions.createCollectionErrorView
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Content of a scaffold: the optional overlay and, depending on [result],
 * the strip of item markers, an error view or a loading indicator.
 */
internal fun ResultContent(
    overlay: Result<*>?,
    onOverlayDismiss: () -> Unit,
    result: Result<ImmutableList<TargetItem>>,
    title: String,
    onItemClick: (TargetItem) -> Unit,
    onStripAction: () -> Unit,
    retryAction: () -> Unit,
    badgeMode: BadgeMode,
): @Composable (PaddingValues) -> Unit = { padding ->
    BackHandler(overlay != null, onOverlayDismiss)
    if (overlay != null) {
        // The overlay is drawn before the result content, and the BackHandler above is enabled
        // only while an overlay exists, so back closes it without leaving the screen.
        ResultOverlay(overlay, onOverlayDismiss)
    }

    when (result) {
        is Success -> {
            val items = result.value
            // Only items with bounds become markers, so index counts positions in that filtered
            // list; each badge branch refilters with the same predicate so its indexes line up
            // with it.
            val markers =
                items.filter { it.bounds != null }.mapIndexed { index, item ->
                    val id = item.id.toString()
                    val bounds = item.bounds
                    // Corners that are missing fall back to 0f, giving Rect(left = topLeft.x, top
                    // = topLeft.y, right = bottomRight.x, bottom = bottomRight.y).
                    val rect = Rect(
                        bounds?.topLeft?.x ?: 0f,
                        bounds?.topLeft?.y ?: 0f,
                        bounds?.bottomRight?.x ?: 0f,
                        bounds?.bottomRight?.y ?: 0f,
                    )
                    // ImageSource holds one address: the thumbnail, else the image.
                    val image = MarkerImage(
                        ImageSource(item.thumbnailUrl ?: item.imageUrl),
                        painterResource(markerIconResources.random()),
                    )
                    // The badge shown on a marker depends on the badge mode.
                    val badge: MarkerBadge = when (badgeMode) {
                        // Found markers show their own index, while each unfound marker shows the
                        // index of the first unfound one; for found flags [true, false, true,
                        // false] the badges read 0, 1, 2, 1.
                        Sequential -> {
                            var number = index
                            if (!item.found) {
                                items.filter { it.bounds != null }
                                    .indexOfFirst { !it.found }
                                    .takeIf { it != -1 }
                                    ?.let { number = it }
                            }
                            NumberBadge(badgeNumber(number))
                        }
                        // Only found markers carry a number, their index; unfound markers get no
                        // badge.
                        Completed -> NumberBadge(badgeNumber(index)).takeIf { item.found } ?: NoBadge
                        // The last found marker shows 0, every unfound marker shows 1 and other
                        // found markers show nothing; for [true, false, true, false] lastFound is
                        // 2, giving none, 1, 0, 1, and with nothing found every marker shows 1.
                        Progress -> {
                            val lastFound = items.filter { it.bounds != null }.indexOfLast { it.found }
                            if (lastFound == index) {
                                NumberBadge(badgeNumber(0))
                            } else if (!item.found) {
                                NumberBadge(badgeNumber(1))
                            } else {
                                NoBadge
                            }
                        }
                        // Only the last found marker shows 0; when nothing is found lastFound is
                        // -1, which no index equals, so no marker gets a badge.
                        Latest -> {
                            val lastFound = items.filter { it.bounds != null }.indexOfLast { it.found }
                            NumberBadge(badgeNumber(0)).takeIf { lastFound == index } ?: NoBadge
                        }
                        else -> NoBadge
                    }
                    // The marker id is the item id as text, which is how the click handler below
                    // maps a marker back to its item.
                    Marker(id, rect, image, badge)
                }.toImmutableList()

            // The handler is rebuilt only when result or onItemClick changes; it searches all
            // items, not just the ones with bounds, takes the first id match and ignores an id
            // that matches nothing.
            val onMarkerClick = remember(result, onItemClick) {
                { markerId: String ->
                    result.value.firstOrNull { it.id.toString() == markerId }?.let(onItemClick)
                    // Returning Unit explicitly keeps the lambda's type as (String) -> Unit
                    // instead of the nullable result of let.
                    Unit
                }
            }

            StripViewItem(
                title = title,
                items = markers,
                modifier = Modifier.fillMaxSize(),
                stripHeight = 0.dp,
                onItemClick = onMarkerClick,
                onStripAction,
            )
        }
        is Failure -> {
            // The failure's error type is mapped to an error view with the current context, and
            // retryAction is what its retry invokes.
            val errorState =
                createCollectionErrorView(result.errorType, context = LocalContext.current)
            ErrorContent(errorState, retryAction, Modifier.padding(padding))
        }
        is Loading -> {
            // Padding is applied after the background, so the background fills the whole area
            // while the spinner is centred in the padded space.
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(padding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Content of the profile edit scaffold; the layout follows the theme's compact setting.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal fun ResultContent(
    barAppearance: BarAppearance,
    state: ProfileEditState,
    onDateSelected: (Long?) -> Unit,
    onDatePickerDismiss: () -> Unit,
    onNameChange: (String) -> Unit,
    onPictureClick: () -> Unit,
    onSaveClick: () -> Unit,
    onNavigateUp: () -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    AppTheme.barController.update(barAppearance)
    if (state.showDatePicker) {
        // The dialog opens at the state's current timestamp, and choosing or dismissing is
        // reported through the two callbacks.
        PromptDialog(onDateSelected, onDatePickerDismiss, time = state.timestamp)
    }
    // The state's texts of this version stand in ViewState under the names the form's slots take:
    // its title is the name, subtitle the birthday, label the action, footer the input error.
    if (windowInfo().isCompact) {
        val modifier = Modifier.padding(padding)
        // A missing name or birthday becomes an empty string, while a missing input error stays
        // null so the form can leave the footer out.
        val title = state.name?.resolve(LocalContext.current).orEmpty()
        val subtitle = state.birthday?.resolve(LocalContext.current).orEmpty()
        val label = state.action.resolve(LocalContext.current)
        val footer = state.inputError?.resolve(LocalContext.current)
        // Clearing the date is reported as onDateSelected(null); remember keeps the same lambda
        // until onDateSelected changes.
        val onDateClear = remember(onDateSelected) { { onDateSelected(null) } }
        ProfileEditForm(
            state.picture,
            title,
            subtitle,
            footer,
            label,
            state.isLoading,
            state.isActionEnabled,
            onNameChange,
            onPictureClick,
            onDateClear,
            onSaveClick,
            onNavigateUp,
            modifier,
        )
    } else {
        // This branch resolves exactly the same values as the compact branch; only the container
        // that receives them differs.
        val modifier = Modifier.padding(padding)
        val title = state.name?.resolve(LocalContext.current).orEmpty()
        val subtitle = state.birthday?.resolve(LocalContext.current).orEmpty()
        val label = state.action.resolve(LocalContext.current)
        val footer = state.inputError?.resolve(LocalContext.current)
        val onDateClear = remember(onDateSelected) { { onDateSelected(null) } }
        ProfileEditContainer(
            state.picture,
            title,
            subtitle,
            footer,
            label,
            state.isLoading,
            state.isActionEnabled,
            onNameChange,
            onPictureClick,
            onDateClear,
            onSaveClick,
            onNavigateUp,
            modifier,
        )
    }
}

/** A badge's number as its text. */
private fun badgeNumber(number: Int): String = number.toString()
