package app.compose.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.garnolin.donaldduck.presentation.R

/**
 * The profile edit screen's bar: its [title], and the delete action when the profile may be
 * deleted ([ProfileEditState.hasMenuItemActions]). Used by its caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileTopBar(title: String, state: ProfileEditState, onDelete: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        actions = {
            if (state.hasMenuItemActions) {
                IconButton(onClick = onDelete) {
                    Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.profile_edit_delete))
                }
            }
        },
    )
}
