package app.compose.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.garnolin.donaldduck.presentation.R

/**
 * The profile edit screen's bar: its [title], and the delete action when the profile may be
 * deleted ([ProfileEditState.hasMenuItemActions]). Held nowhere in the first commit; written from
 * its caller.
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

/**
 * The birthday picker: OK hands the picked day (milliseconds, UTC midnight) to [onDateSelected],
 * closing or cancelling runs [onDismiss]. Held nowhere in the first commit; written from its caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BirthdayDatePicker(onDateSelected: (Long?) -> Unit, onDismiss: () -> Unit) {
    val pickerState = rememberDatePickerState()
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDateSelected(pickerState.selectedDateMillis) }) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    ) {
        DatePicker(state = pickerState)
    }
}
