/*
 * Draws the profile overview from one nullable Result of ProfileListState. The top bar and the
 * body each branch on that result on their own: a Success shows the edit action and the item grid,
 * a Failure shows the error and retry, and null or any other result shows a spinner. Item clicks,
 * edit, debug and retry are passed up as callbacks, and neither composable holds any state.
 */
package profile.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import coil3.compose.AsyncImage
import nl.garnolin.donaldduck.presentation.R

/**
 * The profile overview's top bar and content, as ProfileOverviewScaffold calls them. The bar: the overview's title, the edit action once profiles are shown, the debug action
 * when offered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileOverviewTopBar(
    uiResourceResult: Result<ProfileListState>?,
    onDebugClick: () -> Unit,
    onEditClick: () -> Unit,
    isDebugEnabled: Boolean,
) {
    TopAppBar(
        title = { Text(stringResource(R.string.top_title_profile_overview)) },
        actions = {
            if (isDebugEnabled) {
                // The debug action follows the isDebugEnabled parameter, not the flag inside the
                // state, so it can show while loading or after a failure.
                TextButton(onClick = onDebugClick) { Text(stringResource(R.string.profile_overview_debug)) }
            }
            if (uiResourceResult is Success) {
                // Edit is offered only for a Success, so null, loading and failed results hide it.
                // The test tag lets UI tests find the action.
                TextButton(onClick = onEditClick, modifier = Modifier.testTag("profile_overview_edit")) {
                    Text(stringResource(R.string.profile_overview_edit))
                }
            }
        },
    )
}

/**
 * The overview's body: a spinner while it loads, the error with a retry button when loading
 * failed, else the grid of its items (each profile's avatar and name, and the add entry), each
 * told to [onItemClick].
 */
@Composable
fun ProfileOverviewContent(
    uiResourceResult: Result<ProfileListState>?,
    isDebugEnabled: Boolean,
    onItemClick: (ProfileListItem) -> Unit,
    onRetry: () -> Unit,
) {
    // A null result also falls to the else branch, so a screen that has no result yet shows the
    // same spinner as one that is loading.
    when (uiResourceResult) {
        is Success -> LazyVerticalGrid(
            columns = GridCells.Adaptive(120.dp),
            modifier = Modifier.fillMaxSize().padding(top = 64.dp),
        ) {
            // Adaptive(120.dp) fits as many columns of at least 120dp as the width allows. For
            // example, a 400dp width gives floor(400 / 120) = 3 columns.
            items(uiResourceResult.data.items) { item ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(8.dp).clickable { onItemClick(item) }.testTag(
                        if (item is ProfileViewItem) "profile_${item.id}" else "add_profile",
                    ),
                ) {
                    // Only ProfileViewItem and AddProfileItem are drawn. Any other ProfileListItem
                    // still gets a clickable, empty cell tagged add_profile.
                    when (item) {
                        is ProfileViewItem -> {
                            AsyncImage(model = item.avatarUrl, contentDescription = item.name, modifier = Modifier.size(96.dp))
                            // In EDIT mode the name is placed into the edit label's string.
                            // Otherwise the name shows as it is.
                            Text(if (item.type == ProfileType.EDIT) stringResource(R.string.profile_overview_edit_item, item.name) else item.name)
                        }
                        is AddProfileItem -> Text(stringResource(R.string.add_profile))
                    }
                }
            }
        }
        is Failure -> Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize().padding(top = 64.dp),
        ) {
            Text(stringResource(R.string.profile_overview_error))
            // Retry only calls onRetry, and the error stays on screen until the caller passes a
            // new result.
            Button(onClick = onRetry, modifier = Modifier.testTag("profile_overview_retry")) {
                Text(stringResource(R.string.profile_overview_retry))
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
